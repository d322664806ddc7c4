/*
 * A zero-argument callback that sends the BUFFER_START command through the video player's ad
 * session. It never lets a failure escape: a missing session or any exception is logged, and the
 * caller gets Unit either way.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.activity.MediaUtils;

public final class BufferStartAction extends Lambda implements Function0 {
   public final VideoPlayer command;

   public BufferStartAction(VideoPlayer videoPlayer) {
      super(0);
      this.command = videoPlayer;
   }

   @Override
   public final Object invoke() {
      VideoPlayer command = this.command;

      try {
         AdSession impression = command.session;
         if (impression != null) {
            ((AdSessionImpl) impression).sendCommand(BridgeCommand.BUFFER_START);
         } else {
            impression = null;
         }

         // Null here only when the player had no session, since the send branch keeps it non-null.
         if (impression == null) {
            MediaUtils.logDebug("NativeBridgeCommand", "Impression interface is missing in runBufferStart");
         }
      } catch (Exception e) {
         MediaUtils.logInfo("NativeBridgeCommand", "Invalid bufer start command: " + e);
      }

      return Unit.INSTANCE;
   }
}

/*
 * Sends the COMPLETED event through the bridge's ad session when one is present, and otherwise
 * logs at debug level.
 */
package app.ads2;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Reports the completion of the video to the bridge's ad session.
 */
public final class VideoFinishedLambda extends Lambda implements Function0 {
   public final VideoPlayer bridge;

   public VideoFinishedLambda(VideoPlayer bridge) {
      super(0);
      this.bridge = bridge;
   }

   @Override
   public final Object invoke() {
      AdSession adSession;
      boolean tracked;
      try {
         // Read on every call, so a session assigned after construction is still used.
         adSession = this.bridge.adSession;
         if (adSession != null) {
            VideoEvent event = VideoEvent.COMPLETED;
            ((AdSessionImpl)adSession).track(event);
            tracked = true;
         } else {
            tracked = false;
         }

         if (!tracked) {
            AppUtilsKt.logDebug("NativeBridgeCommand", "Impression interface is missing in runVideoFinished");
         }
      } catch (Exception e) {
        // Errors from track are logged at info level and swallowed, so invoke still returns Unit.
        AppUtilsKt.logInfo("NativeBridgeCommand", "Invalid buffer end command: " + e);
      }

      return Unit.INSTANCE;
   }
}

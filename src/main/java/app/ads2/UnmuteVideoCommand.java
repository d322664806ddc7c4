/*
 * Unmutes the video of the bridge's current ad session and always returns the same constant.
 * Without a session it logs that the impression interface is missing.
 */
package app.ads2;

import app.util.AppUtilsKt;

public final class UnmuteVideoCommand extends wk.m_2 implements vk.a_2 {
   public final VideoPlayer bridge;

   public UnmuteVideoCommand(VideoPlayer bridge) {
      super(0);
      this.bridge = bridge;
   }

   @Override
   public final Object invoke() {
      // When the session exists, result ends up non-null even if the context is missing or
      // unmuting fails, so only a null session reaches the missing-interface log.
      AdSession session = this.bridge.adSession;
      jk.z_2 result;
      if (session != null) {
         AdContext context = ((AdSessionImpl) session).adContext;
         if (context != null) {
            try {
               MediaPlayerBase player = context.adUnit.player;
               // The concrete player restarts its playback control if present and notifies its
               // listener of volume 1.0. Any other player has its volume field set to 1.0 and
               // fires a volume-change event.
               if (player instanceof MediaPlayerImpl) {
                  MediaPlayerImpl playerImpl = (MediaPlayerImpl) player;
                  PlaybackControl control = playerImpl.playbackControl;
                  if (control != null) {
                     control.start();
                  }

                  ((VolumeListener) playerImpl.listener).onVolumeChanged(1.0F);
               } else {
                  player.volume = 1.0F;
                  player.onEvent(PlayerEvent.VOLUME_CHANGE);
               }
            } catch (Exception e) {
               // Any failure, such as a missing ad unit or player, is only logged, and the command
               // still completes.
               AppUtilsKt.logInfo(CommandLogTag.TAG, "Invalid unmute video command");
            }
         }

         result = jk.z_2.a;
      } else {
         result = null;
      }

      if (result == null) {
         AppUtilsKt.logDebug("NativeBridgeCommand", "Impression interface is missing in template unmute video");
      }

      return jk.z_2.a;
   }
}

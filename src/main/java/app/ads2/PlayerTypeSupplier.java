/*
 * Supplies the video player type on each invoke by reading it from the SDK config that the
 * holder's provider returns. It logs whichever type is chosen, including the default.
 */
package app.ads2;

import android.util.Log;
import vk.a_2;
import wk.m_2;

public final class PlayerTypeSupplier extends m_2 implements a_2 {
   public final IdGenerator playerHolder;

   public PlayerTypeSupplier(IdGenerator playerHolder) {
      super(0);
      this.playerHolder = playerHolder;
   }

   @Override
   public Object invoke() {
      // The provider may return null, and a null at any step of the chain below leads to the
      // default.
      SdkConfig config = (SdkConfig)this.playerHolder.getProvider().get();
      VideoConfig videoConfig;
      VideoConfig.PlayerType playerType;
      // Falls back to ExoPlayer when no player type is configured
      if (config == null || (videoConfig = config.videoConfig) == null || (playerType = videoConfig.playerType) == null) {
         playerType = VideoConfig.PlayerType.EXO_PLAYER;
      }

      Log.d(LogTags.LOG_TAG, "Video player type: " + playerType);
      return playerType;
   }
}

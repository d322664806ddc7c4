package app.ads2;

import android.content.Context;

/**
 * Assets are keyed by file name for caching and state, but getAsset looks them up by URL.
 */
public interface AssetStore {
   void init(Context context);

   boolean isCached(String fileName);

   VideoAsset getAsset(String fileUrl);

   int getStatus(VideoAsset asset);

   void setAssetState(String fileName, int status, boolean deleteFile);

   void saveAsset(String uri, String folder, boolean isSourceUrl, AppRequestCallback callback);

   public static final class Defaults {
      // Bit 0 of the mask drops the file name, bit 2 drops deleteFile; the status is always 0
      public static void setAssetStateWithDefaults(AssetStore store, String fileName, boolean deleteFile, int mask) {
         store.setAssetState((mask & 1) != 0 ? null : fileName, 0, (mask & 4) != 0 ? false : deleteFile);
      }
   }
}

/*
 * Opens a read-write RandomAccessFile for a video asset. It prefers the non-empty cached copy in
 * the file cache's video directory and otherwise uses the temporary download file built from the
 * asset's directory and file name. The file is returned wrapped, or null when neither can be
 * opened. The second argument is never read.
 */
package app.ads2;

import java.io.File;
import java.io.RandomAccessFile;
import vk.q_2;
import wk.j_2;

public final class RandomAccessFileCreator extends j_2 implements q_2 {
   /**
    * Shared instance whose three arguments are, in order, the asset, a helper, and the file cache.
    */
   public static final RandomAccessFileCreator INSTANCE = new RandomAccessFileCreator(3, VideoFileUtils.class, "createRandomAccessFile", "createRandomAccessFile(Lcom/chartboost/sdk/internal/video/VideoAsset;Lcom/chartboost/sdk/internal/video/TempFileDownloadHelper;Lcom/chartboost/sdk/internal/Libraries/FileCache;)Lcom/chartboost/sdk/internal/utils/RandomAccessFileWrapper;", 1);

   public RandomAccessFileCreator(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object o(Object assetArg, Object helperArg, Object cacheArg) {
      VideoAsset asset = (VideoAsset)assetArg;
      FileCache fileCache = (FileCache)cacheArg;
      String fileName = asset.filename;
      RandomAccessFile file;
      try {
         File videoDirectory;
         File cachedFile;
         // Only a cached copy that exists and is not empty is used
         if (fileCache == null || (videoDirectory = (File)fileCache.paths.videoDirectory) == null || fileName == null
               || !(cachedFile = new File(videoDirectory, fileName)).exists() || cachedFile.length() <= 0L) {
            cachedFile = null;
         }

         if (cachedFile != null && cachedFile.exists()) {
            // Mode rwd opens the file for reading and writing and writes content updates to
            // storage synchronously.
            file = new RandomAccessFile(cachedFile, "rwd");
         } else {
            // Otherwise fall back to the temporary download file
            File tempFile = TempFiles.getTempFile(asset.directory, fileName);
            if (tempFile != null) {
               file = new RandomAccessFile(tempFile, "rwd");
            } else {
               file = null;
            }
         }
      } catch (Exception e) {
         // Any failure while opening either file yields null rather than an exception.
         file = null;
      }

      return file != null ? new RandomAccessFileWrapper(file) : null;
   }
}

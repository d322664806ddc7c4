/*
 * Exposes a log tag equal to the simple class name of VideoView.
 */
package app.ads2;

public final class LogTags2 {
   public static final String TAG = VideoView.class.getSimpleName();
}

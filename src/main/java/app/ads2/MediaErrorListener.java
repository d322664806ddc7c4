/*
 * Handles MediaPlayer errors for a VideoView. It logs the what and extra codes and, when the
 * view's retryEnabled flag is set, calls its retry.
 */
package app.ads2;

import android.media.MediaPlayer;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for media player errors
 */
public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoView owner;

    public MediaErrorListener(VideoView owner) {
        this.owner = owner;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        VideoView videoView = this.owner;
        Intrinsics.checkNotNullParameter(videoView, "this$0");
        String str = "error: " + what + " extra: " + extra;
        AppUtilsKt.logInfo(LogTags2.TAG, "MediaPlayer error: " + str);
        if (videoView.retryEnabled) {
            videoView.retry();
        }
        // Returning true tells MediaPlayer the error was handled, so it does not go on to call its
        // completion listener.
        return true;
    }
}

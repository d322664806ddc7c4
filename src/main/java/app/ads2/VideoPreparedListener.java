/*
 * Runs when the MediaPlayer finishes preparing. It reads the duration and the surface view's size,
 * scales the surface to the video, reports the duration to the callback, marks the VideoView
 * prepared, derives a load ratio for the asset, and starts playback if playWhenPrepared is set.
 */
package app.ads2;

import android.media.MediaPlayer;
import android.view.SurfaceView;
import android.view.View;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoView videoView;

    public VideoPreparedListener(final VideoView owner) {
        videoView = owner;
    }

    @Override
    public void onPrepared(final MediaPlayer mp) {
        VideoView owner = videoView;
        int duration = mp.getDuration();
        View surface = owner.surfaceView;
        // With no surface view, both bounds stay 0.
        int viewHeight = 0;
        int viewWidth = surface != null ? surface.getWidth() : 0;
        View surfaceForHeight = owner.surfaceView;
        if (surfaceForHeight != null) {
            viewHeight = surfaceForHeight.getHeight();
        }
        MediaPlayer player = owner.mediaPlayer;
        if (player != null) {
            // Fit the surface to the video's size within the view bounds
            SurfaceView target = owner.surfaceView;
            int videoHeight = player.getVideoHeight();
            MediaPlayer current = owner.mediaPlayer;
            // Falls back to a width of 1 when mediaPlayer is null.
            VideoScaler.scale(target, current != null ? current.getVideoWidth() : 1, videoHeight, viewWidth, viewHeight);
        }
        VideoPlayerCallback callback = owner.callback;
        if (callback != null) {
            callback.onDurationReady(duration);
        }
        owner.prepared = true;
        VideoSizeInfo sizeInfo = owner.sizeInfo;
        if (sizeInfo != null) {
            long sizeBytes = sizeInfo.sizeBytes;
            // Both positive values are required, so the ratio is never infinite or NaN.
            if (sizeBytes > 0L && duration > 0) {
                // Derive a load ratio from the asset size and the video duration
                float megabytes = sizeBytes / 1E06F;
                // Size cancels out, leaving 1000 divided by the duration in ms; for 2,000,000
                // bytes over 60000 ms: 0.002 / 0.0075 / 16 ≈ 0.0167.
                sizeInfo.loadRatio = megabytes / 1000.0F / (duration / 60000.0F * 0.0075F) / (megabytes * 8);
            }
        }
        if (owner.playWhenPrepared) {
            owner.play();
        }
    }
}

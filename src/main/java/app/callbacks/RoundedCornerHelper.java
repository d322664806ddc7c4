/*
 * Static API level 31 wrappers. One reads the top-right rounded corner from window insets and can
 * return null, and two set a single field on a metrics or track-change builder supplied by the
 * caller.
 */
package app.callbacks;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class RoundedCornerHelper {
    public static RoundedCorner getTopRightCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static void applyVideoFramesPlayed(PlaybackMetrics.Builder metricsBuilder,
                                              int value) {
        metricsBuilder.setVideoFramesPlayed(value);
    }

    public static void applyContainerMimeType(TrackChangeEvent.Builder changeBuilder,
                                              String containerMimeType) {
        changeBuilder.setContainerMimeType(containerMimeType);
    }
}

/*
 * Static wrappers over API level 31 platform calls: a metrics builder factory, an exception type
 * test, a rounded-corner lookup, and setters that change one field of a builder passed in.
 */
package app.callbacks;

import android.app.ForegroundServiceStartNotAllowedException;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class PlaybackMetricsHelper {

    public static PlaybackMetrics.Builder newMetricsBuilder() {
        return new PlaybackMetrics.Builder();
    }

    /**
     * Returns false for null, since instanceof never matches null.
     */
    public static boolean isForegroundStartNotAllowed(Object value) {
        return value instanceof ForegroundServiceStartNotAllowedException;
    }

    /**
     * getRoundedCorner returns null when the display reports no corner at that position.
     */
    public static RoundedCorner getTopLeftCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static void applyDroppedFrames(PlaybackMetrics.Builder pmb, int droppedFrames) {
        pmb.setVideoFramesDropped(droppedFrames);
    }

    public static void applyTrackChangeReason(TrackChangeEvent.Builder trackChangeBuilder, int trackReason) {
        trackChangeBuilder.setTrackChangeReason(trackReason);
    }

    public static void applyLinkUri(ContentInfo.Builder cib, Uri mediaUri) {
        cib.setLinkUri(mediaUri);
    }
}

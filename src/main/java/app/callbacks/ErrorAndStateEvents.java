/*
 * Static one-line wrappers over Android media-metrics and ContentInfo builders. Two create empty
 * error and state event builders, and the rest set a single field on a builder the caller owns and
 * return nothing. These platform classes need API level 31 or higher at run time.
 */
package app.callbacks;

import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.Bundle;
import android.view.ContentInfo;

public final class ErrorAndStateEvents {
    public static PlaybackErrorEvent.Builder newErrorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    public static PlaybackStateEvent.Builder newStateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }

    public static void setAudioUnderrunCount(PlaybackMetrics.Builder metricsBuilder,
                                             int value) {
        metricsBuilder.setAudioUnderrunCount(value);
    }

    public static void setTrackStateActive(TrackChangeEvent.Builder changeBuilder) {
        changeBuilder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
    }

    public static void setExtras(ContentInfo.Builder contentInfoBuilder,
                                 Bundle bundle) {
        contentInfoBuilder.setExtras(bundle);
    }
}

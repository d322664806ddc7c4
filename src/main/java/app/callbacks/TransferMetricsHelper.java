/*
 * Static setters that write a network transfer duration onto a playback metrics builder and a
 * sample MIME type onto a track-change builder, both supplied by the caller.
 */
package app.callbacks;

import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;

public final class TransferMetricsHelper {
    public static void applyTransferDurationMillis(PlaybackMetrics.Builder metricsBuilder,
                                                   long duration) {
        metricsBuilder.setNetworkTransferDurationMillis(duration);
    }

    public static void applySampleMimeType(TrackChangeEvent.Builder trackChangeBuilder,
                                           String sampleMimeType) {
        trackChangeBuilder.setSampleMimeType(sampleMimeType);
    }

}

/*
 * Wraps a child media period so it exposes only the span from startUs to endUs, where an endUs of
 * Long.MIN_VALUE means there is no end. Most calls and callbacks pass straight to the child, while
 * positions, seeks and discontinuities are bounded by or checked against that span. selectTracks
 * unwraps each ClippingSampleStream to its child stream, calls the child, and then wraps the
 * child's streams again. The wrappers end reading at endUs and zero encoder delay or padding on a
 * clipped edge. A held initial discontinuity at startUs blocks all reads until readDiscontinuity
 * reports it.
 */
package app.media.clip;

import androidx.media3.exoplayer.j_2;

import app.core2.Util;
import app.dispatch5.FormatHolder;
import app.dispatch5.SeekParameters;
import app.util.AppUtilsKt;

import decoder.DecoderInputBuffer;

import java.io.IOException;

import mime.MimeTypes;

import selection.ExoTrackSelection;

public final class ClippingMediaPeriod implements MediaPeriod, MediaPeriod.Callback2 {
    /**
     * Set by prepare; the callback methods below forward to it and throw NullPointerException if
     * it is still null.
     */
    public MediaPeriod.Callback2 callback;
    /**
     * End of the clip; Long.MIN_VALUE means no end bound, and every check below tests for that
     * first.
     */
    public long endUs;
    /**
     * When not null, onPrepared stops reporting to callback and maybeThrowPrepareError throws this
     * instead of asking the child.
     */
    public ClippingMediaSource.IllegalClippingException pendingError;
    /**
     * Position of an initial discontinuity still to be reported, or -9223372036854775807L when
     * none is pending; the wrapped streams read nothing while one is pending.
     */
    public long pendingInitialDiscontinuityPositionUs;
    public final MediaPeriod mediaPeriod;
    public long startUs;
    /**
     * Wrappers handed out by the last selectTracks, one slot per stream index and null where there
     * is no stream; seekToUs resets their sentEos.
     */
    public ClippingSampleStream[] sampleStreams;

    public ClippingMediaPeriod(MediaPeriod mediaPeriod, boolean enableInitialDiscontinuity, long startUs, long endUs) {
        this.mediaPeriod = mediaPeriod;
        this.sampleStreams = new ClippingSampleStream[0];
        // The clip start becomes a pending discontinuity only when the caller asks for one;
        // selectTracks may clear it again.
        this.pendingInitialDiscontinuityPositionUs = enableInitialDiscontinuity ? startUs : -9223372036854775807L;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    @Override
    public final void onContinueLoadingRequested(SequenceableLoader source) {
        MediaPeriod.Callback2 callback2 = this.callback;
        callback2.getClass();
        // Passes this wrapper rather than the child, so the owner deals with the clipped period.
        callback2.onContinueLoadingRequested(this);
    }

    @Override
    public final boolean continueLoading(j_2 loadingInfo) {
        return this.mediaPeriod.continueLoading(loadingInfo);
    }

    @Override
    public final void discardBuffer(long positionUs, boolean toKeyframe) {
        this.mediaPeriod.discardBuffer(positionUs, toKeyframe);
    }

    @Override
    public final void onPrepared(MediaPeriod mediaPeriod) {
        // A pending clipping error keeps the period from being reported as prepared, so the error
        // comes out through maybeThrowPrepareError.
        if (this.pendingError != null) {
            return;
        }
        MediaPeriod.Callback2 callback2 = this.callback;
        callback2.getClass();
        callback2.onPrepared(this);
    }

    @Override
    public final long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        long seekToUs = this.startUs;
        if (positionUs == seekToUs) {
            return seekToUs;
        }
        // Tolerances are narrowed so the child can't move the seek outside the clip. Example:
        // startUs 1_000_000, positionUs 1_500_000, endUs 2_000_000 and both tolerances
        // Long.MAX_VALUE become 500_000 before and 500_000 after.
        long toleranceBeforeUs = Util.constrainValue(seekParameters.toleranceBeforeUs, 0L, positionUs - seekToUs);
        long toleranceAfterUs = seekParameters.toleranceAfterUs;
        long endUs = this.endUs;
        long endPositionUs = Util.constrainValue(toleranceAfterUs, 0L, endUs == Long.MIN_VALUE ? Long.MAX_VALUE : endUs - positionUs);
        // A new SeekParameters is built only when a tolerance changed; otherwise the caller's
        // object goes to the child unchanged.
        if (toleranceBeforeUs != seekParameters.toleranceBeforeUs || endPositionUs != seekParameters.toleranceAfterUs) {
            seekParameters = new SeekParameters(toleranceBeforeUs, endPositionUs);
        }
        return this.mediaPeriod.getAdjustedSeekPositionUs(positionUs, seekParameters);
    }

    @Override
    public final long getBufferedPositionUs() {
        long adjustedSeekPositionUs = this.mediaPeriod.getBufferedPositionUs();
        // Once the child has buffered to or past endUs, Long.MIN_VALUE is returned, the same value
        // passed on when the child itself returns it.
        if (adjustedSeekPositionUs == Long.MIN_VALUE || (this.endUs != Long.MIN_VALUE && adjustedSeekPositionUs >= this.endUs)) {
            return Long.MIN_VALUE;
        }
        return adjustedSeekPositionUs;
    }

    @Override
    public final long getNextLoadPositionUs() {
        long nextLoadPositionUs = this.mediaPeriod.getNextLoadPositionUs();
        // Same rule as getBufferedPositionUs, applied to the child's next load position.
        if (nextLoadPositionUs == Long.MIN_VALUE || (this.endUs != Long.MIN_VALUE && nextLoadPositionUs >= this.endUs)) {
            return Long.MIN_VALUE;
        }
        return nextLoadPositionUs;
    }

    @Override
    public final TrackGroupArray getTrackGroups() {
        return this.mediaPeriod.getTrackGroups();
    }

    public final boolean hasPendingInitialDiscontinuity() {
        return this.pendingInitialDiscontinuityPositionUs != -9223372036854775807L;
    }

    @Override
    public final boolean isLoading() {
        return this.mediaPeriod.isLoading();
    }

    @Override
    public final void reevaluateBuffer(long positionUs) {
        this.mediaPeriod.reevaluateBuffer(positionUs);
    }

    @Override
    public final void maybeThrowPrepareError() throws IOException {
        ClippingMediaSource.IllegalClippingException clippingError = this.pendingError;
        // A clipping error takes precedence over any child preparation error.
        if (clippingError != null) {
            throw clippingError;
        }
        this.mediaPeriod.maybeThrowPrepareError();
    }

    @Override
    public final long readDiscontinuity() {
        if (hasPendingInitialDiscontinuity()) {
            long initialDiscontinuityUs = this.pendingInitialDiscontinuityPositionUs;
            // The field is cleared first so the recursive call takes the child branch, and the
            // recursion goes only one level deep.
            this.pendingInitialDiscontinuityPositionUs = -9223372036854775807L;
            long readDiscontinuity = readDiscontinuity();
            // A discontinuity from the child wins; otherwise the held clip start is reported.
            // Example: a pending 1_000_000 with no child discontinuity returns 1_000_000.
            return readDiscontinuity != -9223372036854775807L ? readDiscontinuity : initialDiscontinuityUs;
        }
        long readDiscontinuity2 = this.mediaPeriod.readDiscontinuity();
        if (readDiscontinuity2 == -9223372036854775807L) {
            return -9223372036854775807L;
        }
        // A position from the child is checked against startUs and, when an end is set, against
        // endUs.
        AppUtilsKt.checkState(readDiscontinuity2 >= this.startUs);
        AppUtilsKt.checkState(this.endUs == Long.MIN_VALUE || readDiscontinuity2 <= this.endUs);
        return readDiscontinuity2;
    }

    @Override
    public final long seekToUs(long positionUs) {
        this.pendingInitialDiscontinuityPositionUs = -9223372036854775807L;
        for (ClippingSampleStream sampleStream : this.sampleStreams) {
            if (sampleStream != null) {
                // Cleared so a stream that ended at endUs can read again after a seek back inside
                // the clip.
                sampleStream.sentEos = false;
            }
        }
        long seekPositionUs = this.mediaPeriod.seekToUs(positionUs);
        // The child may return exactly the requested position, or else any position inside the
        // clip.
        AppUtilsKt.checkState(seekPositionUs == positionUs || seekPositionUs >= this.startUs && (this.endUs == Long.MIN_VALUE || seekPositionUs <= this.endUs));
        return seekPositionUs;
    }

    @Override
    public final long selectTracks(ExoTrackSelection[] trackSelections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs) {
        this.sampleStreams = new ClippingSampleStream[streams.length];
        int i = 0;
        SampleStream[] childStreams = new SampleStream[streams.length];
        int j = 0;
        while (true) {
            int length = streams.length;
            if (j >= length) {
                break;
            }
            // Each caller slot must hold null or a ClippingSampleStream, or this cast throws
            // ClassCastException.
            ClippingSampleStream clippingSampleStream = (ClippingSampleStream) streams[j];
            this.sampleStreams[j] = clippingSampleStream;
            // The child gets its own streams, not the wrappers.
            childStreams[j] = clippingSampleStream != null ? clippingSampleStream.sampleStream : null;
            j++;
        }
        // The child may fill or replace entries of childStreams, and it returns the position it
        // actually starts from.
        long selectTracks = this.mediaPeriod.selectTracks(trackSelections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs);
        // Keep the initial discontinuity only if a selected format is not made of sync samples only.
        long initialDiscontinuityUs = -9223372036854775807L;
        // The held discontinuity survives only when one is pending, the selection is made at
        // startUs, and startUs is not 0.
        if (hasPendingInitialDiscontinuity() && positionUs == this.startUs && this.startUs != 0L) {
            for (ExoTrackSelection trackSelection : trackSelections) {
                if (trackSelection != null) {
                    androidx.media3.common.a_2 format = trackSelection.getSelectedFormat();
                    if (!MimeTypes.allSamplesAreSyncSamples(format.n, format.j)) {
                        // The child's returned start position, not positionUs, becomes the
                        // discontinuity position.
                        initialDiscontinuityUs = selectTracks;
                        break;
                    }
                }
            }
        }
        // Written in every case, so a selection with no qualifying format clears any held
        // discontinuity.
        this.pendingInitialDiscontinuityPositionUs = initialDiscontinuityUs;
        AppUtilsKt.checkState(selectTracks == positionUs || (selectTracks >= this.startUs && (this.endUs == Long.MIN_VALUE || selectTracks <= this.endUs)));
        while (i < streams.length) {
            SampleStream childStream = childStreams[i];
            if (childStream == null) {
                this.sampleStreams[i] = null;
            } else {
                ClippingSampleStream[] clippingSampleStreamArr = this.sampleStreams;
                // An existing wrapper is reused only while it still wraps the same child stream;
                // otherwise a new one with sentEos false replaces it.
                if (clippingSampleStreamArr[i] == null || clippingSampleStreamArr[i].sampleStream != childStream) {
                    this.sampleStreams[i] = new ClippingSampleStream(childStream);
                }
            }
            // Writes the wrappers back, so the caller holds only ClippingSampleStream objects or
            // null.
            streams[i] = this.sampleStreams[i];
            i++;
        }
        return selectTracks;
    }

    @Override
    public final void prepare(MediaPeriod.Callback2 callback, long positionUs) {
        // Stored before the child prepares, because this object is the child's callback and
        // forwards to callback.
        this.callback = callback;
        this.mediaPeriod.prepare(this, positionUs);
    }

    public final class ClippingSampleStream implements SampleStream {
            /**
             * Once true, readData keeps returning the empty flagged result without asking the
             * child, until seekToUs clears it.
             */
            public boolean sentEos;
            public final SampleStream sampleStream;

            public ClippingSampleStream(SampleStream sampleStream) {
                this.sampleStream = sampleStream;
            }

            @Override
            public final void maybeThrowError() throws IOException {
                this.sampleStream.maybeThrowError();
            }

            @Override
            public final int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
                if (ClippingMediaPeriod.this.hasPendingInitialDiscontinuity()) {
                    // Nothing is read until readDiscontinuity has reported the pending position.
                    return -3;
                }
                if (this.sentEos) {
                    buffer.setFlags(4);
                    return -4;
                }
                // Read before the child read, so the end test below uses the buffered state from
                // before this call.
                long bufferedPositionUs = ClippingMediaPeriod.this.getBufferedPositionUs();
                int readData = this.sampleStream.readData(formatHolder, buffer, readFlags);
                // For the -5 result the child has put a format into formatHolder.
                if (readData == -5) {
                    androidx.media3.common.a_2 format = (androidx.media3.common.a_2) formatHolder.format;
                    format.getClass();
                    int encoderPadding = format.F;
                    int encoderDelay = format.E;
                    // encoderDelay is kept only if startUs is 0, and encoderPadding only if there
                    // is no end. Example: delay 1000, padding 500, startUs 0 and endUs 2_000_000
                    // give delay 1000 and padding 0.
                    if (encoderDelay != 0 || encoderPadding != 0) {
                        int delay = ClippingMediaPeriod.this.startUs != 0L ? 0 : encoderDelay;
                        int padding = ClippingMediaPeriod.this.endUs != Long.MIN_VALUE ? 0 : encoderPadding;
                        androidx.media3.common.a_2.a_3 builder = format.a();
                        builder.D = delay;
                        builder.E = padding;
                        formatHolder.format = builder.a();
                    }
                    return -5;
                } else if (ClippingMediaPeriod.this.endUs == Long.MIN_VALUE || ((readData != -4 || buffer.timeUs < ClippingMediaPeriod.this.endUs) && (readData != -3 || bufferedPositionUs != Long.MIN_VALUE || buffer.waitingForKeys))) {
                    return readData;
                } else {
                    // The sample's data is discarded and the buffer is returned empty with flag 4.
                    buffer.clear();
                    buffer.setFlags(4);
                    this.sentEos = true;
                    return -4;
                }
            }

            @Override
            public final int skipData(long positionUs) {
                if (ClippingMediaPeriod.this.hasPendingInitialDiscontinuity()) {
                    return -3;
                }
                return this.sampleStream.skipData(positionUs);
            }

            @Override
            public final boolean isReady() {
                // Not ready while the discontinuity is pending, even if the child stream is ready.
                return !ClippingMediaPeriod.this.hasPendingInitialDiscontinuity() && this.sampleStream.isReady();
            }
        }

}

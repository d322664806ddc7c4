/*
 * Declares the callbacks a receiver gets about audio decoding and output: enable and disable with
 * decoder counters, decoder setup, format changes, playout start, underruns, errors and audio
 * track setup and release. The nested EventDispatcher pairs a Handler with one such listener, so
 * events can be queued onto the handler's thread instead of being called in place.
 */
package app.dispatch;

import android.os.Handler;

import app.dispatch5.DecoderCounters;
import app.dispatch5.DecoderReuseEvaluation;
import app.dispatch5.EventRunnable;

public interface AudioEventListener {

    void onAudioEnabled(DecoderCounters counters);

    void onAudioDecoderInitialized(
            String decoderName, long initializedTimestampMs, long initializationDurationMs);

    void onAudioInputFormatChanged(androidx.media3.common.a_2 format, DecoderReuseEvaluation decoderReuseEvaluation);

    void onAudioPositionAdvancing(long playoutStartSystemTimeMs);

    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onAudioDisabled(DecoderCounters counters);

    void onAudioDecoderReleased(String decoderName);

    void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled);

    void onAudioDecoderError(Exception decoderError);

    void onAudioSinkError(Exception audioSinkError);

    void onAudioTrackInitialized(AudioSink.TrackConfig config);

    void onAudioTrackReleased(AudioSink.TrackConfig config);

    /** Dispatches events to an {@link AudioEventListener}. */
    final class EventDispatcher {

        /**
         * May be null, in which case dispatching methods drop the event instead of posting it.
         */
        public final Handler handler;
        public final AudioEventListener listener;

        /**
         * The listener argument is stored in a field typed AudioEventListener, so the given type
         * must be one of its implementations.
         */
        public EventDispatcher(Handler handler, androidx.media3.exoplayer.f_2.b_2 listener) {
            this.handler = handler;
            this.listener = listener;
        }

        public final void disabled(DecoderCounters decoderCounters) {
            // Empty block: acquires the counters' lock so their latest state is visible before posting.
            synchronized (decoderCounters) {}
            Handler handler = this.handler;
            if (handler != null) {
                // The event is delivered later on the handler's thread, as an EventRunnable of
                // kind 1 that carries this dispatcher and the counters.
                handler.post(new EventRunnable(1, this, decoderCounters));
            }
        }
    }
}

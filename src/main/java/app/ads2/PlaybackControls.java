/*
 * Interface for playback control: play, stop, mute toggle, release, and an error report carrying a
 * type and a message.
 */
package app.ads2;

import k6.ResponseError;

public interface PlaybackControls {
    void onError(ResponseError.ErrorType errorType, String message);

    void play();

    void release();

    void setMuted(boolean muted);

    void stop();
}

/*
 * Interface for a player that takes a source string, plays, pauses, stops, seeks, sets a long
 * volume and releases.
 */
package app.ads2;

public interface PlayerControls {
    void pause();

    void play();

    void release();

    void seekTo(long position);

    void setSource(String source);

    void setVolume(long volume);

    void stop();
}

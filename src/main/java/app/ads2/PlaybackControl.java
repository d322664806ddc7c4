/*
 * Contract for a video player that code can drive, query for state and duration, and attach
 * playback callbacks to.
 */
package app.ads2;

public interface PlaybackControl {

  void start();

  void seekTo(int position,int numRetries);

  float getDuration();

  void resume();

  boolean isPlaying();

  void release();

  void setListener(PlaybackCallbacks callbacks);

  void pause();

  void stop();
}

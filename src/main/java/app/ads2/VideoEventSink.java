/*
 * Callback interface for video readiness and playback progress events.
 */
package app.ads2;

public interface VideoEventSink {

  void onReady();

  void onProgress(String posStr, Float totalMs, Float position);

}

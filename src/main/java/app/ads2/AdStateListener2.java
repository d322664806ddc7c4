/*
 * Callback interface for a loaded ad, a pause and termination.
 */
package app.ads2;

public interface AdStateListener2 {

    void onAdLoaded(final LoadedAd loadedAd);

    void onPause();

    void onTerminate();

}

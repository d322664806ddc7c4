/*
 * Declares what callers can ask of an ad view: add it to a container, attach an activity, show or
 * hide splash, controls and loading, play, stop, pause, mute, reset, finish and release. It also
 * reports whether the view is playing, visible, ready or finished.
 */
package app.ads2;

import android.view.ViewGroup;
import com.chartboost.sdk.view.CBImpressionActivity;
import impression.ImpressionView;

public interface AdViewController {
    void setViewListener(ImpressionView.Listener listener);

    void hideControls();

    void hideSplash();

    void addView(ViewGroup container);

    void attachActivity(AdUnitHandler adUnitHandler, CBImpressionActivity activity);

    void setMuted(boolean muted);

    void startPlayback();

    void stopPlayback();

    void pauseView();

    void resetPlayer();

    void finish();

    void showLoading();

    boolean isPlaying();

    boolean isVisible();

    boolean isReady();

    void release();

    ViewGroup getContainer();

    boolean isFinished();
}

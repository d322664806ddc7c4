/*
 * Lifecycle contract for a shown impression: attach, listen, pause, resume, dismiss, close,
 * destroy, and report whether it is showing.
 */
package app.ads2;

import com.chartboost.sdk.view.CBImpressionActivity;
import impression.ImpressionView;

public interface ImpressionController {
    void attachActivity(CBImpressionActivity activity);

    void setListener(ImpressionView.Listener listener);

    boolean isShowing();

    void dismiss();

    void pause();

    void resume();

    void destroy();

    void close();
}

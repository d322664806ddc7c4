/*
 * Keeps the showing popup of a b_2 in place when the observed view changes size, calling q and
 * then moving the popup while keeping the margin l.
 */
package app.ui.listeners;

import android.view.View;

public final class PopupLayoutChangeListener implements View.OnLayoutChangeListener {
    public final androidx.media3.ui.b_2 playerView;

    public PopupLayoutChangeListener(androidx.media3.ui.b_2 playerView) {
        this.playerView = playerView;
    }


    @Override
    public final void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom
    ) {
        final var playerView = this.playerView;
        // Only size changes count. A move that keeps width and height, such as from (0,0,100,50)
        // to (10,0,110,50), leaves the popup alone.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            final var settingsPopupWindow = playerView.k;
            if (settingsPopupWindow.isShowing()) {
                playerView.q();


                // Reposition the showing popup relative to the view, keeping the margin.
                int offset = playerView.getWidth() - settingsPopupWindow.getWidth() - playerView.l;
                // With a view 400 wide, a popup 200 wide and l of 16, the x offset is 400 - 200 -
                // 16 = 184. A popup 120 high gives a y offset of -120 - 16 = -136.
                int negativeOffset = -settingsPopupWindow.getHeight() - playerView.l;
                settingsPopupWindow.update(
                        view,
                        offset,
                        negativeOffset,
                        -1,
                        -1
                );
            }
        }
    }


}

/*
 * On any layout change of the view it is attached to, asks the owner to refresh for the stored
 * view, but only while that view is VISIBLE. INVISIBLE and GONE views are skipped, and the
 * coordinates passed in are ignored.
 */
package transition;

import android.view.View;

public final class VisibilityLayoutListener implements View.OnLayoutChangeListener {
    public final Transition.SizedView owner;
    public final View view;

    public VisibilityLayoutListener(Transition.SizedView owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override public final void onLayoutChange(View anchorView, int anchorX, int anchorY,
            int anchorWidth, int anchorHeight, int oldAnchorX, int oldAnchorY, int oldAnchorWidth,
            int oldAnchorHeight) {
        if (view.getVisibility() == View.VISIBLE) {
            owner.refreshForView(view);
        }
    }
}

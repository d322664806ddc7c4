/*
 * Bounds logic for a background drawable moving between two views. getViewBounds measures a view,
 * and applyInterpolatedBounds sets the drawable's left and right edges from both views' bounds and
 * a progress fraction. ArcTransition and FadeTransition override the apply step and reuse
 * getViewBounds.
 */
package transition;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import kb.r_2;

import ta.a_2;

public class BoundsTransition {
    /**
     * A null view gives an all-zero RectF, so a missing end is measured at the origin.
     */
    public static RectF getViewBounds(Transition owner, View v) {
        if (v == null) {
            return new RectF();
        }
        // When the owner's useViewBounds flag is set, the plain layout bounds are returned, as
        // they are for any view that is not a SizedView.
        if (owner.useViewBounds) {
            return new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        }
        if (!(v instanceof Transition.SizedView)) {
            return new RectF(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        }
        // Bounds around the view's content, centred in the view and at least the minimum width.
        final Transition.SizedView view = (Transition.SizedView) v;
        int contentWidth = view.getContentWidth();
        final int contentHeight = view.getContentHeight();
        // The minimum width comes from r_2.a with 24 and the view's context, and narrower content
        // is widened to it.
        final int minWidth = (int) r_2.a(24, view.getContext());
        if (contentWidth < minWidth) {
            contentWidth = minWidth;
        }
        // Uses integer halves: width 25 around centreX 100 gives left 88 and right 112, so odd
        // sizes lose a pixel.
        final int centerX = (view.getLeft() + view.getRight()) / 2;
        final int centerY = (view.getTop() + view.getBottom()) / 2;
        return new RectF(
                centerX - contentWidth / 2,
                centerY - contentHeight / 2,
                centerX + contentWidth / 2,
                centerY + contentHeight / 2
        );
    }

    public void applyInterpolatedBounds(Transition owner, View from, View to, float fraction,
            Drawable backgroundDrawable) {
        // Only the horizontal edges change; top and bottom are read back from the drawable's
        // current bounds. The float edges are truncated to int before they reach a_2.c.
        final RectF fromBounds = getViewBounds(owner, from);
        final RectF toBounds = getViewBounds(owner, to);
        backgroundDrawable.setBounds(
                a_2.c(fraction, (int) fromBounds.left, (int) toBounds.left),
                backgroundDrawable.getBounds().top,
                a_2.c(fraction, (int) fromBounds.right, (int) toBounds.right),
                backgroundDrawable.getBounds().bottom
        );
    }
}

/*
 * Instead of moving edges, places the drawable on the from view's bounds for the first half and on
 * the to view's bounds from 0.5 on. In each half it also sets an alpha derived through a_2.b.
 */
package transition;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import ta.a_2;

public final class FadeTransition extends BoundsTransition {
    @Override public final void applyInterpolatedBounds(Transition owner, View from, View to,
            float fraction, Drawable backgroundDrawable) {
        // Fraction 0.5 already counts as the second half and uses the to view.
        final View boundsView = fraction < 0.5f ? from : to;
        final RectF bounds = getViewBounds(owner, boundsView);
        final float alpha = fraction < 0.5f
                ? a_2.b(1f, 0f, 0f, 0.5f, fraction)
                : a_2.b(0f, 1f, 0.5f, 1f, fraction);
        backgroundDrawable.setBounds((int) bounds.left, backgroundDrawable.getBounds().top,
                (int) bounds.right, backgroundDrawable.getBounds().bottom);
        // Alpha is scaled to Drawable's 0–255 range and truncated, so 0.5 becomes 127.
        backgroundDrawable.setAlpha((int) (alpha * 255));
    }
}

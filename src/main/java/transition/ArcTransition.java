/*
 * Variant of BoundsTransition whose left and right edges follow different curves, sine and one
 * minus cosine. Both curves start at 0 at fraction 0 and reach 1 at fraction 1.
 */
package transition;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import ta.a_2;

public final class ArcTransition extends BoundsTransition {
    @Override public final void applyInterpolatedBounds(Transition owner, View from, View to,
            float fraction, Drawable backgroundDrawable) {
        final RectF fromBounds = getViewBounds(owner, from);
        final RectF toBounds = getViewBounds(owner, to);
        final float leftFraction;
        final float rightFraction;
        // The edge in the direction of travel follows the sine curve, the other edge lags behind.
        if (fromBounds.left < toBounds.left) {
            // Moving right: at fraction 0.5 the left edge gets about 0.293 and the right edge
            // about 0.707.
            leftFraction = (float) (1 - Math.cos(fraction * Math.PI / 2));
            rightFraction = (float) Math.sin(fraction * Math.PI / 2);
        } else {
            // Moving left, or equal left edges: the two values swap, so the left edge gets about
            // 0.707 at fraction 0.5.
            leftFraction = (float) Math.sin(fraction * Math.PI / 2);
            rightFraction = (float) (1 - Math.cos(fraction * Math.PI / 2));
        }
        backgroundDrawable.setBounds(
                a_2.c(leftFraction, (int) fromBounds.left, (int) toBounds.left),
                backgroundDrawable.getBounds().top,
                a_2.c(rightFraction, (int) fromBounds.right, (int) toBounds.right),
                backgroundDrawable.getBounds().bottom
        );
    }
}

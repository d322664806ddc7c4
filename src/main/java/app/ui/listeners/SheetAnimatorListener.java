/*
 * Forwards each animator frame to its ControlsLayoutManager as a float progress. The animator must
 * produce floats, or the cast throws.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

public final class SheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ControlsLayoutManager owner;

    public SheetAnimatorListener(ControlsLayoutManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.onAnimationProgress((float) valueAnimator.getAnimatedValue());
    }
}

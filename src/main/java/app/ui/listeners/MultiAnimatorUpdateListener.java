/*
 * Forwards each ValueAnimator frame to one of three targets chosen by kind: a DefaultTimeBar, a
 * ControlsLayoutManager or a ClearTextEndIconDelegate. Every branch casts getAnimatedValue to
 * float, so the animator must produce float values or the cast throws ClassCastException.
 */
package app.ui.listeners;

import android.animation.ValueAnimator;

import androidx.media3.ui.DefaultTimeBar;

import vb.ClearTextEndIconDelegate;

public final class MultiAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public MultiAnimatorUpdateListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 0 -> {
                final var timeBar = (DefaultTimeBar) target;
                // The value is stored first so that the invalidated region a redraws with it; only
                // that region is invalidated, not the whole bar.
                timeBar.F = (float) valueAnimator.getAnimatedValue();
                timeBar.invalidate(timeBar.a);
            }
            
            case 1 -> {
                final var layoutManager = (ControlsLayoutManager) target;
                layoutManager.onAnimationProgress((float) valueAnimator.getAnimatedValue());
            }
            
            // Any kind other than 0 and 1 lands here. Equal X and Y scale keeps the icon's shape,
            // so a value of 0.5 halves both.
            default -> {
                final var endIconDelegate = (ClearTextEndIconDelegate) target;
                
                // Scale the end icon with the animated value.
                final float val = (float) valueAnimator.getAnimatedValue();
                endIconDelegate.endIconView.setScaleX(val);
                endIconDelegate.endIconView.setScaleY(val);
            }
        };
    }
}

/*
 * Connects a ValueAnimator to a Transition.FractionListener. On every animation frame it passes
 * the animator's current animated fraction to applyFraction, together with the from and to views
 * fixed at construction.
 */
package transition;

import android.animation.ValueAnimator;
import android.view.View;

public final class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Transition.FractionListener transition;
    public final View fromView;
    public final View toView;

    public FractionUpdateListener(Transition.FractionListener transition, View fromView, View toView) {
        this.transition = transition;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override public final void onAnimationUpdate(ValueAnimator anim) {
        final float afterFraction = anim.getAnimatedFraction();
        transition.applyFraction(fromView, toView, afterFraction);
    }
}

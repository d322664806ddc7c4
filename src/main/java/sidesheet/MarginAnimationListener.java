/*
 * Each frame, the animator's fraction, startMargin and 0 go to Interpolations.lerp. The resulting
 * margin is set through setMargin on behavior.a, and the child is then asked to lay out again.
 */
package sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import animation.Interpolations;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Used for SideSheets with visible margins to tween its margins along with its sheet.
 */
public final class MarginAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final ViewGroup.MarginLayoutParams params;
   public final int startMargin;
   public final SideSheetBehavior behavior;
   public final View child;

   public MarginAnimationListener(SideSheetBehavior behavior, ViewGroup.MarginLayoutParams params,
         int startMargin, View child) {
      this.behavior = behavior;
      this.params = params;
      this.startMargin = startMargin;
      this.child = child;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      behavior.a.setMargin(params, Interpolations.lerp(animator.getAnimatedFraction(), startMargin, 0));
      // Changing the layout params alone does not move the view; requesting layout makes the new
      // margin take effect on the next pass.
      child.requestLayout();
   }
}

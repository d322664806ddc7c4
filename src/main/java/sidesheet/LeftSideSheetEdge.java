/*
 * Supplies left-side geometry to a side sheet behaviour. It gives the expanded, hidden and
 * collapsed offsets, the drag fraction, and the fling, hide and settle decisions. All results come
 * from the behaviour's fields and the view's current bounds. Every margin it reads or writes is
 * leftMargin.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

// Edge calculations for a side sheet attached to the left edge of its parent.
public final class LeftSideSheetEdge extends SideSheetEdgeHelper {
   public final SideSheetBehavior<? extends View> sideSheetBehavior;

   public LeftSideSheetEdge(SideSheetBehavior<? extends View> behavior) {
      sideSheetBehavior = behavior;
   }

   @Override
   public final int getStartMargin(ViewGroup.MarginLayoutParams params) {
      return params.leftMargin;
   }

   // position of the sheet between hidden (0) and expanded (1)
   @Override
   public final float getFraction(int currentOffset) {
      float f = getHiddenOffset();
      // With l 300, n 0 and o 0, hidden is -300 and expanded is 0, so an offset of -150 gives 150
      // / 300 = 0.5; the math is in float, so nothing truncates.
      return (currentOffset - f) / (getExpandedOffset() - f);
   }

   @Override
   public final int getEndMargin(ViewGroup.MarginLayoutParams params) {
      return params.leftMargin;
   }

   @Override
   public final int getExpandedOffset() {
      // Clamped so that a negative n + o still gives 0.
      return Math.max(0, sideSheetBehavior.n + sideSheetBehavior.o);
   }

   @Override
   public final int getHiddenOffset() {
      return -sideSheetBehavior.l - sideSheetBehavior.o;
   }

   @Override
   public final int getCollapsedOffset() {
      return sideSheetBehavior.o;
   }

   @Override
   public final int getMinOffset() {
      return -sideSheetBehavior.l;
   }

   @Override
   public final <V extends View> int getEdgeOffset(V view) {
      return view.getRight() + sideSheetBehavior.o;
   }

   @Override
   public final int getParentEdge(CoordinatorLayout parent) {
      return parent.getLeft();
   }

   @Override
   public final int getDirection() {
      return 1;
   }

   @Override
   public final boolean isFlingTowardsEdge(float velocityX) {
      return velocityX > 0.0f;
   }

   @Override
   public final boolean shouldHide(View view) {
      // Integer midpoint of the travel: expanded 0 and hidden -300 give 150, so a right edge at
      // 120 hides and one at 200 does not.
      return view.getRight() < (getExpandedOffset() - getHiddenOffset()) / 2;
   }

   // a fling counts when it is mostly horizontal and faster than 500
   @Override
   public final boolean isFlingFast(float xVelocity, float yVelocity) {
      if (Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500) {
         return true;
      }
      return false;
   }

   @Override
   public final boolean shouldSettle(View view, float xVelocity) {
      float oldMeasure = view.getLeft();
      // Adds k times the velocity to the left edge and settles when the magnitude exceeds 0.5;
      // left -10, k 0.1 and velocity 200 give 10, so it settles.
      return Math.abs(oldMeasure + (sideSheetBehavior.k * xVelocity)) > 0.5f;
   }

   @Override
   public final void setMargin(ViewGroup.MarginLayoutParams params, int marginValue) {
      params.leftMargin = marginValue;
   }

   @Override
   public final void setMarginIfVisible(ViewGroup.MarginLayoutParams params, int left, int right) {
      // The passed right value is copied into leftMargin only while left is at most m; otherwise
      // the margin keeps its value.
      if (left <= sideSheetBehavior.m) {
         params.leftMargin = right;
      }
   }
}

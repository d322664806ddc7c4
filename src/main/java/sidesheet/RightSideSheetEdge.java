/*
 * Right-side counterpart of the left edge. Offsets are measured from m, every margin read or
 * written is rightMargin, and the fling test checks for a negative velocity instead of a positive
 * one. The hidden and collapsed offsets both equal m, and the minimum offset equals the expanded
 * one.
 */
package sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

// Edge calculations for a side sheet attached to the right edge of its parent.
public final class RightSideSheetEdge extends SideSheetEdgeHelper {
   public final SideSheetBehavior<? extends View> sideSheetBehavior;

   public RightSideSheetEdge(SideSheetBehavior<? extends View> behavior) {
      this.sideSheetBehavior = behavior;
   }

   @Override
   public final int getStartMargin(ViewGroup.MarginLayoutParams params) {
      return params.rightMargin;
   }

   @Override
   public final float getFraction(int currentOffset) {
      float size = sideSheetBehavior.m;
      // With m 1000, l 300 and o 0, expanded is 700, so an offset of 850 gives (1000 - 850) /
      // (1000 - 700) = 0.5; an offset of m gives 0 and the expanded offset gives 1.
      return (size - currentOffset) / (size - getExpandedOffset());
   }

   @Override
   public final int getEndMargin(ViewGroup.MarginLayoutParams params) {
      return params.rightMargin;
   }

   @Override
   public final int getExpandedOffset() {
      // Clamped at 0, so when l + o exceeds m the expanded offset is 0.
      return Math.max(0, sideSheetBehavior.m - sideSheetBehavior.l - sideSheetBehavior.o);
   }

   @Override
   public final int getHiddenOffset() {
      return sideSheetBehavior.m;
   }

   @Override
   public final int getCollapsedOffset() {
      return sideSheetBehavior.m;
   }

   @Override
   public final int getMinOffset() {
      return getExpandedOffset();
   }

   @Override
   public final <V extends View> int getEdgeOffset(V view) {
      return view.getLeft() - sideSheetBehavior.o;
   }

   @Override
   public final int getParentEdge(CoordinatorLayout parent) {
      return parent.getRight();
   }

   @Override
   public final int getDirection() {
      return 0;
   }

   @Override
   public final boolean isFlingTowardsEdge(float velocityX) {
      return velocityX < 0.0f;
   }

   @Override
   public final boolean shouldHide(View view) {
      // Integer midpoint of m and the expanded offset: 1000 and 700 give 850, so a left edge at
      // 900 hides and one at 800 does not.
      return view.getLeft() > (sideSheetBehavior.m + getExpandedOffset()) / 2;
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
      float oldMeasure = view.getRight();
      // Adds k times the velocity to the right edge and settles when the absolute result exceeds
      // 0.5.
      return Math.abs(oldMeasure + (sideSheetBehavior.k * xVelocity)) > 0.5f;
   }

   @Override
   public final void setMargin(ViewGroup.MarginLayoutParams params, int marginValue) {
      params.rightMargin = marginValue;
   }

   @Override
   public final void setMarginIfVisible(ViewGroup.MarginLayoutParams params, int left, int right) {
      if (left <= sideSheetBehavior.m) {
         // Unlike the left edge, the margin is computed as m minus left: m 1000 and left 940 set
         // rightMargin to 60. A left beyond m leaves the margin unchanged, and the right argument
         // is ignored.
         params.rightMargin = sideSheetBehavior.m - left;
      }
   }
}

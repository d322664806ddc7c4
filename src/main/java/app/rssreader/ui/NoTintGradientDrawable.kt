/*
 * GradientDrawable that ignores setTint and setTintList, so an outside tint leaves its gradient
 * colors as they were.
 */
package app.rssreader.ui

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable

internal class NoTintGradientDrawable(
  orientation: GradientDrawable.Orientation?,
  colors: IntArray?
) : GradientDrawable(orientation, colors) {
  override fun setTintList(tint: ColorStateList?) = Unit
  override fun setTint(tintColor: Int) = Unit
}

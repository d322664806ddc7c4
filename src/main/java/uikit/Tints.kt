/*
 * Small helpers for building color state lists and tinting images.
 */
package uikit

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

object Tints {
  fun colorStateListOf(@ColorInt color: Int): ColorStateList = ColorStateList.valueOf(color)

  /** [color] while [state] is set, [otherColor] otherwise. */
  fun stateColorStateListOf(@AttrRes state: Int, @ColorInt color: Int, @ColorInt otherColor: Int) = ColorStateList(
    arrayOf(intArrayOf(state), intArrayOf()),
    intArrayOf(color, otherColor),
  )

  /**
   * Replaces any earlier tint with a single color that holds in every state.
   */
  fun tintImage(imageView: ImageView, @ColorInt color: Int) {
    imageView.imageTintList = colorStateListOf(color)
  }
}

package com.vanniktech.ui.theming

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

/**
 * A color with one value for the light and one for the dark theme; [resolve] picks the one for the
 * current mode.
 */
data class ThemingColor(
  @ColorInt val light: Int,
  @ColorInt val dark: Int,
) {
  @ColorInt fun resolve(isDark: Boolean) = if (isDark) dark else light

  /** Both colors with their alpha multiplied by [factor]. */
  fun withAlpha(factor: Float) = ThemingColor(alpha(light, factor), alpha(dark, factor))

  /** Both colors blended towards white by [fraction]. */
  fun lighten(fraction: Float) = ThemingColor(
    ColorUtils.blendARGB(light, android.graphics.Color.WHITE, fraction),
    ColorUtils.blendARGB(dark, android.graphics.Color.WHITE, fraction),
  )

  /** The light color blended towards white and the dark one towards black by 1 - [factor]. */
  fun shade(factor: Float) = ThemingColor(
    ColorUtils.blendARGB(light, android.graphics.Color.WHITE, 1f - factor),
    ColorUtils.blendARGB(dark, android.graphics.Color.BLACK, 1f - factor),
  )

  private fun alpha(color: Int, factor: Float) =
    ColorUtils.setAlphaComponent(color, (android.graphics.Color.alpha(color) * factor).toInt().coerceIn(0, 255))
}

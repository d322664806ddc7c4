package com.vanniktech.ui.theming

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.vanniktech.ui.Color

/**
 * The colors of one screen: the chosen [accent] in light or dark mode ([isDark]). Built by the app
 * component's getThemeStyle(activity); views find it through styling.Themes.
 */
class ThemeManager(
  val isDark: Boolean,
  val accent: Color,
) {
  /** The accent as a light/dark pair. */
  val color = ThemingColor(accent.argb, accent.argb)

  @ColorInt val primary: Int = accent.argb

  /** Readable on top of [primary]. */
  @ColorInt val onPrimary: Int = contrastColor(primary)

  val surface = ThemingColor(0xFFFFFFFF.toInt(), 0xFF121212.toInt())

  @ColorInt val background: Int = surface.resolve(isDark)

  /** Text and icons on the background. */
  @ColorInt val onSurface: Int = Companion.defaultColor().resolve(isDark)

  /** Secondary text, ripples. */
  @ColorInt val onSurfaceVariant: Int = ThemingColor(0x8A000000.toInt(), 0xB3FFFFFF.toInt()).resolve(isDark)

  @ColorInt val hint: Int = ThemingColor(0x61000000, 0x80FFFFFF.toInt()).resolve(isDark)

  /** The text color for items without a color of their own. */
  @ColorInt fun defaultColor(): Int = onSurface

  /** [color] as shown while disabled. */
  @ColorInt fun disabled(@ColorInt color: Int): Int = ColorUtils.setAlphaComponent(color, 0x61)

  /** Black or white, whichever reads better on [color]. */
  @ColorInt fun contrastColor(@ColorInt color: Int): Int =
    if (ColorUtils.calculateLuminance(color) > 0.5) 0xDE000000.toInt() else 0xFFFFFFFF.toInt()

  companion object {
    /** Default text color: near black in light mode, white in dark mode. */
    fun defaultColor() = ThemingColor(0xDE000000.toInt(), 0xFFFFFFFF.toInt())
  }
}

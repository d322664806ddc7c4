package app.colorpicker

/**
 * How a ColorPickerView shows itself: with [showAlpha] it offers an alpha slider besides red,
 * green and blue; without it, picked colors are opaque.
 */
data class UiConfig(
  val showAlpha: Boolean = false,
)

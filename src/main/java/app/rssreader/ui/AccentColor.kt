package app.rssreader.ui

import androidx.annotation.ColorInt

/**
 * The accent colors the user can pick from (color preference, new group colors).
 */
enum class AccentColor(@ColorInt val color: Int) {
  RED(0xFFF44336.toInt()),
  PINK(0xFFE91E63.toInt()),
  PURPLE(0xFF9C27B0.toInt()),
  DEEP_PURPLE(0xFF673AB7.toInt()),
  INDIGO(0xFF3F51B5.toInt()),
  BLUE(0xFF2196F3.toInt()),
  LIGHT_BLUE(0xFF03A9F4.toInt()),
  CYAN(0xFF00BCD4.toInt()),
  TEAL(0xFF009688.toInt()),
  GREEN(0xFF4CAF50.toInt()),
  LIGHT_GREEN(0xFF8BC34A.toInt()),
  LIME(0xFFCDDC39.toInt()),
  AMBER(0xFFFFC107.toInt()),
  ORANGE(0xFFFF6F00.toInt()),
  DEEP_ORANGE(0xFFFF5722.toInt()),
  BROWN(0xFF795548.toInt()),
  BLUE_GREY(0xFF607D8B.toInt()),
}

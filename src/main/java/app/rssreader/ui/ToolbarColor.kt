package app.rssreader.ui

/**
 * Which theme color the toolbar uses, in the order of their labels (colorName).
 */
enum class ToolbarColor {
  COLOR_SECONDARY,
  COLOR_BACKGROUND_PRIMARY,
  COLOR_BACKGROUND_SECONDARY,
  COLOR_BACKGROUND_TERTIARY,
}

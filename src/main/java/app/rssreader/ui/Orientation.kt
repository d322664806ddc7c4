package app.rssreader.ui

/**
 * How a bottom sheet lays out its actions: one per row (VERTICAL) or wrapped side by side in a
 * staggered grid (FLOW).
 */
enum class Orientation {
  VERTICAL,
  FLOW,
}

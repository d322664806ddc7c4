package app.rssreader

/**
 * Where a channel, directory or drawer entry moves in the custom order: one place, or to the end.
 */
enum class MoveDirection {
  UP,
  DOWN,
  TOP,
  BOTTOM,
}

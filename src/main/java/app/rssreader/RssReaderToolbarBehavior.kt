package app.rssreader

/**
 * Whether the toolbar stays in place or scrolls away with the feed.
 */
enum class RssReaderToolbarBehavior {
  STAY,
  SCROLL_AWAY,
}

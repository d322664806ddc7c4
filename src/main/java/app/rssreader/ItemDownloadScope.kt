package app.rssreader

/**
 * Which downloads a player browses: all of them, or those of one channel.
 */
enum class ItemDownloadScope {
  ALL,
  CHANNEL,
}

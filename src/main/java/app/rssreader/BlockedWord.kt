package app.rssreader

/**
 * A word whose items are hidden from the feed.
 */
data class BlockedWord(
    val word: String,
)

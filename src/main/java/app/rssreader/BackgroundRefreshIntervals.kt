package app.rssreader

/**
 * Holds one optional background refresh interval; null is allowed.
 */
data class BackgroundRefreshIntervals(
    val backgroundRefreshInterval: fl.a_2?,
)

package app.rssreader

import app.rss.Days

/**
 * Per-channel refresh state; the last refresh time and the interval may each be null.
 */
data class BackgroundRefreshChannels(
    val channelId: String,
    val lastBackgroundRefresh: Timestamp?,
    val backgroundRefreshInterval: Days?,
)

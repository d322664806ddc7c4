package app.rssreader

import app.duration.Days
import app.time.Timestamp

/**
 * One channel's url with its last background refresh and optional deletion periods.
 */
data class ChannelByUrl(
    val id: String,
    val url: String,
    val lastBackgroundRefresh: Timestamp?,
    val directoryId: String?,
    val deleteReadItemsAfterDays: Days?,
    val deleteUnreadItemsAfterDays: Days?,
)

/*
 * Carries a channel's id, URL, optional last background refresh time, directory and item-deletion
 * durations.
 */
package app.rssreader

import kotlin.time.Duration
import kotlinx.datetime.Instant

data class ChannelByUrl(
    val id: String,
    val url: String,
    val lastBackgroundRefresh: Instant?,
    val directoryId: String?,
    val deleteReadItemsAfterDays: Duration?,
    val deleteUnreadItemsAfterDays: Duration?,
)

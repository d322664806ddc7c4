/*
 * Holds a channel's id, URL and optional read/unread deletion durations.
 */
package app.rssreader

import kotlin.time.Duration

data class ChannelDeleteInformation(
    val id: String,
    val url: String,
    val deleteReadItemsAfterDays: Duration?,
    val deleteUnreadItemsAfterDays: Duration?,
)

/*
 * Pairs a channel id with its last background refresh and interval.
 */
package app.rssreader

import kotlin.time.Duration
import kotlinx.datetime.Instant

data class BackgroundRefreshChannels(
    val channelId: String,
    val lastBackgroundRefresh: Instant?,
    val backgroundRefreshInterval: Duration?,
)

/*
 * Bundles a parsed RssChannel with its optional order and directory, the fetch reason, etag and
 * lastModified strings, and a refresh Duration.
 */
package app.rssreader

import app.cache.strategy.FetchReason
import app.rss.RssChannel
import kotlin.time.Duration

data class RssChannelInsertion(
    val rssChannel: RssChannel,
    val customOrder: Int?,
    val directoryName: String?,
    val directoryCustomOrder: Int?,
    val fetchReason: FetchReason,
    val etag: String?,
    val lastModified: String?,
    val refreshDuration: Duration,
)

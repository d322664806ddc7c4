package app.rssreader

import app.cash.sqldelight.SuspendingTransacter

/**
 * Groups the table queries with a transacter so several tables change in one transaction.
 */
interface RssReaderQueries : SuspendingTransacter {
    val itemQueries: ItemQueries
    val itemDownloadQueries: ItemDownloadQueries
    val directoryQueries: DirectoryQueries
    val channelQueries: ChannelQueries
}

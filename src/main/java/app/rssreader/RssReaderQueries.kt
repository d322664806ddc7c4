package app.rssreader

import app.cash.sqldelight.SuspendingTransacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlSchema
import rssreader.schema.RssReaderQueryWrapper

/**
 * Groups the table queries with a transacter so several tables change in one transaction.
 */
interface RssReaderQueries : SuspendingTransacter {
    val itemQueries: ItemQueries
    val itemDownloadQueries: ItemDownloadQueries
    val directoryQueries: DirectoryQueries
    val channelQueries: ChannelQueries
    val blockedWordQueries: BlockedWordQueries

    companion object {
        /**
         * The schema of the five tables. It is asynchronous, so a synchronous driver such as the
         * Android one takes it through `synchronous()`.
         */
        val Schema: SqlSchema<QueryResult.AsyncValue<Unit>>
            get() = RssReaderQueryWrapper.DatabaseFactory
    }
}

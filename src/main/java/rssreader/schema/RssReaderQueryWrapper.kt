package rssreader.schema

import app.db.MigrationCallback
import app.db.QueryFactory
import app.db.QueryResult
import app.db.SqlDriver
import app.driver.Driver
import app.rssreader.Channel
import app.rssreader.ChannelQueries
import app.rssreader.Directory
import app.rssreader.DirectoryQueries
import app.rssreader.FeedItem
import app.rssreader.ItemDownload
import app.rssreader.ItemDownloadQueries
import app.rssreader.ItemQueries
import app.rssreader.RssReaderQueries
import app.runtime.Transacter

/**
 * All four query groups are built on the same driver that is passed to the Transacter.
 */
class RssReaderQueryWrapper(driver: Driver, ChannelAdapter: Channel.ColumnAdapters, DirectoryAdapter: Directory.DirectoryAdapters, FeedItemAdapter: FeedItem.Companion, ItemDownloadAdapter: ItemDownload.Companion) : Transacter(driver), RssReaderQueries {

    /**
     * Channel queries take the directory adapters as well as their own.
     */
    override val channelQueries: ChannelQueries = ChannelQueries(driver, ChannelAdapter, DirectoryAdapter)

    override val directoryQueries: DirectoryQueries = DirectoryQueries(driver, DirectoryAdapter)

    /**
     * Item queries also take the download adapter alongside the item one.
     */
    override val itemQueries: ItemQueries = ItemQueries(driver, FeedItemAdapter, ItemDownloadAdapter)

    override val itemDownloadQueries: ItemDownloadQueries = ItemDownloadQueries(driver, ItemDownloadAdapter)


    object DatabaseFactory : QueryFactory {

        // This upgrades an existing database from oldVersion toward newVersion, while createEmpty
        // builds the full schema from nothing.
        override fun create(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: MigrationCallback): QueryResult<Unit> {
            return QueryResult.AsyncValue {
                SchemaMigrateCoroutine.migrate(driver, oldVersion, newVersion, *callbacks)
            }
        }

        override fun createEmpty(driver: SqlDriver): QueryResult<Unit> {
            return QueryResult.AsyncValue {
                SchemaCreateCoroutine.create(driver)
            }
        }
    }
}

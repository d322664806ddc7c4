/*
 * Bundles the generated query groups behind one suspending transacter and holds the schema object
 * that builds or upgrades the database. Each constructor adapter goes to every query group that
 * needs it: the directory adapter is shared by channel and directory queries, and the item
 * download adapter by item and item download queries. DatabaseFactory reports schema version 2 and
 * hands creation and migration to the suspending routines in SchemaCreateCoroutine and
 * SchemaMigrateCoroutine, wrapped in QueryResult.AsyncValue.
 */
package rssreader.schema

import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import app.rssreader.BlockedWordQueries
import app.rssreader.Channel
import app.rssreader.ChannelQueries
import app.rssreader.Directory
import app.rssreader.DirectoryQueries
import app.rssreader.Item
import app.rssreader.ItemDownload
import app.rssreader.ItemDownloadQueries
import app.rssreader.ItemQueries
import app.rssreader.RssReaderQueries

/**
 * All five query groups are built on the same driver that is passed to the Transacter.
 */
class RssReaderQueryWrapper(driver: SqlDriver, ChannelAdapter: Channel.ColumnAdapters, DirectoryAdapter: Directory.DirectoryAdapters, FeedItemAdapter: Item.Companion, ItemDownloadAdapter: ItemDownload.Companion) : SuspendingTransacterImpl(driver), RssReaderQueries {

    /**
     * Takes the directory adapter as well as its own, because channel queries also work with
     * directory values.
     */
    override val channelQueries: ChannelQueries = ChannelQueries(driver, ChannelAdapter, DirectoryAdapter)

    override val directoryQueries: DirectoryQueries = DirectoryQueries(driver, DirectoryAdapter)

    /**
     * Item queries need the item download adapter too, besides the item adapter.
     */
    override val itemQueries: ItemQueries = ItemQueries(driver, FeedItemAdapter, ItemDownloadAdapter)

    override val itemDownloadQueries: ItemDownloadQueries = ItemDownloadQueries(driver, ItemDownloadAdapter)

    /**
     * Takes no adapter, since the blockedWord table holds only a text column.
     */
    override val blockedWordQueries: BlockedWordQueries = BlockedWordQueries(driver)


    object DatabaseFactory : SqlSchema<QueryResult.AsyncValue<Unit>> {

        // Must stay in step with SchemaMigrateCoroutine.migrateRange, which adds the blockedWord
        // table when moving from 1 to 2; raising this number needs a matching step there.
        override val version: Long
            get() = 2

        // create builds the full schema from nothing, while migrate upgrades an existing database
        // from oldVersion toward newVersion.
        override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> {
            // The work runs in AsyncValue's suspending block, so nothing executes until the caller
            // awaits the result.
            return QueryResult.AsyncValue {
                SchemaCreateCoroutine.create(driver)
            }
        }

        override fun migrate(driver: SqlDriver, oldVersion: Long, newVersion: Long, vararg callbacks: AfterVersion): QueryResult.AsyncValue<Unit> {
            return QueryResult.AsyncValue {
                // The spread operator passes the callbacks on unchanged; the migrate routine
                // itself filters them to the old-to-new range and orders them.
                SchemaMigrateCoroutine.migrate(driver, oldVersion, newVersion, *callbacks)
            }
        }
    }
}

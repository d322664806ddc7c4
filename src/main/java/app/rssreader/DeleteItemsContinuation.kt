/*
 * Deletes each item's download record in one transaction, matching on all five of its fields, then
 * deletes each item's local file and calls pruneEmptyNodes on that path.
 */
package app.rssreader

import app.util.pruneEmptyNodes

internal suspend fun RssReaderSqldelightDatabase.deleteItems(items: List<ItemDownload>) {
    database.transaction {
        items.forEach { item ->
            database.itemDownloadQueries.deleteBy(item.url, item.localPath, item.length, item.itemId, item.channelId)
        }
    }
    // Items with a null localPath lose only their record and have no file step.
    items.mapNotNull {it.localPath}.forEach {
        fileSystem.delete(it)
        fileSystem.pruneEmptyNodes(it)
    }
}

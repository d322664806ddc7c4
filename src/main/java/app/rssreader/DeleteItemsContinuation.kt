package app.rssreader

import util.pruneEmptyNodes

private suspend fun RssReaderSqldelightDatabase.deleteItems(items: List<ItemDownload>) {
    database.transaction {
        items.forEach { item ->
            database.itemDownloadQueries.deleteBy(item.url, item.local_path, item.length, item.itemId, item.channelId)
        }
    }
    // Files are removed only after their rows are deleted; items without a local path are skipped.
    items.mapNotNull {it.local_path}.forEach {
        fileSystem.delete(it)
        fileSystem.pruneEmptyNodes(it)
    }
}

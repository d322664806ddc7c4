package app.rssreader

import app.util.pruneEmptyNodes

suspend fun RssReaderSqldelightDatabase.cleanUp() {
    // Rows are removed in one transaction. Files are touched only after it completes, so a failed
    // transaction deletes no files.
    queries.transactionWithResult {
        cleanUpBlock()
    }.forEach { imageData ->
        tree.delete(
            enclosuresPath
                .div(imageData.channelId)
                .div(imageData.itemId)
        )
        tree.pruneEmptyNodes(
            enclosuresPath
                .div(imageData.channelId)
                .div(imageData.itemId)
        )
    }
}

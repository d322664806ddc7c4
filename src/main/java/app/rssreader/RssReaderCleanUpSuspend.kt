/*
 * Runs cleanUpBlock in one database transaction, then deletes each returned item's
 * enclosures/channelId/itemId path and passes that same path to pruneEmptyNodes, all outside the
 * transaction.
 */
package app.rssreader

import app.util.pruneEmptyNodes

suspend fun RssReaderSqldelightDatabase.cleanUp() {
    database.transactionWithResult {
        cleanUpBlock()
    }.forEach { imageData ->
        fileSystem.delete(
            enclosuresPath
                .div(imageData.channelId)
                .div(imageData.itemId)
        )
        fileSystem.pruneEmptyNodes(
            enclosuresPath
                .div(imageData.channelId)
                .div(imageData.itemId)
        )
    }
}

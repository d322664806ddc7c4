/*
 * Clears the deleted field of the given item by writing null, keyed by its itemId.
 */
package app.rssreader

class UndoDeleteSuspend(
  private val database: RssReaderSqldelightDatabase,
  private val deletedItem: RssReaderFeedItem,
) {
  suspend operator fun invoke() {
    database.database.itemQueries.updateDeletedById(null, deletedItem.itemId)
  }
}

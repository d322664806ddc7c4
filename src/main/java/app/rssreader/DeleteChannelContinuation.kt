/*
 * Records one item as deleted by storing the current clock time against its item id.
 */
package app.rssreader

internal suspend fun RssReaderSqldelightDatabase.deleteItem(feedItem: RssReaderFeedItem) {
    database.itemQueries.updateDeletedById(clock.now(), feedItem.itemId)
}

/*
 * Writes the download through the upsert query and returns the object that was passed in.
 */
package app.rssreader

suspend fun RssReaderSqldelightDatabase.upsert(item: ItemDownload) : ItemDownload {
    database.itemDownloadQueries.upsert(item)
    return item
}

/*
 * Deletes every directory id the unused-directories query returns, and skips the delete call when
 * that list is empty.
 */
package app.rssreader

suspend fun RssReaderSqldelightDatabase.deleteUnusedDirectories() {

  val unusedDirectories = database.directoryQueries.unusedDirectoriesIds().executeAsList()

  if (unusedDirectories.isNotEmpty()) {

    database.directoryQueries.deleteByIds(unusedDirectories)
  }
}

/*
 * Sets one channel's directory id, which may be null, then runs deleteUnusedDirectories on the
 * database dispatcher, both inside a single database transaction block.
 */
package app.rssreader

import kotlinx.coroutines.withContext

class ChangeDirectorySuspend(
  private val database: RssReaderSqldelightDatabase,
  private val channelId: String,
  private val directory: String?,
) {
  suspend operator fun invoke() {
    database.database.transaction {
      database.database.channelQueries.updateDirectoryAndCustomOrderById(
        id = channelId,
        directoryId = directory,
      )

      withContext(database.dispatcher) {
        database.deleteUnusedDirectories()
      }
    }
  }
}

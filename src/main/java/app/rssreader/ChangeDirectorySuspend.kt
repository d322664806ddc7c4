package app.rssreader

import kotlinx.coroutines.withContext

class ChangeDirectorySuspend(
  private val database: RssReaderSqldelightDatabase,
  private val channelId: String,
  private val directory: String,
) {
  suspend operator fun invoke() {
    database.sqlDatabase.transaction {
      database.sqlDatabase.channelQueries.updateDirectoryAndCustomOrderById(
        id = channelId,
        directoryId = directory,
      )

      // Runs after the update inside the same transaction, so it sees the channel already moved.
      withContext(database.dispatcher) {
        DeleteUnusedDirectoriesContinuation(database)()
      }
    }
  }
}

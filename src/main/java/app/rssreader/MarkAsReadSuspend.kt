package app.rssreader

import kk.S0

class MarkAsReadSuspend(
  private val database: RssReaderSqldelightDatabase,
  private val batches: Collection<String>,
) {
  suspend operator fun invoke() {
    // The ids are marked as read in batches, one query per batch.
    batches.S0().forEach { batch ->
      val markedAt = database.timestamps.now()
      database.sqlDatabase.itemQueries.markAsRead(markedAt, batch)
    }
  }
}

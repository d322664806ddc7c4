package app.rssreader

class MarkAsReadSuspend(
  private val database: RssReaderSqldelightDatabase,
  private val batches: Collection<String>,
) {
  suspend operator fun invoke() {
    // The ids are marked as read in batches, one query per batch. Batches of 900 keep each IN
    // list below SQLite's default limit of 999 bound parameters.
    batches.chunked(900).forEach { batch ->
      val markedAt = database.clock.now()
      database.database.itemQueries.markAsRead(markedAt, batch)
    }
  }
}

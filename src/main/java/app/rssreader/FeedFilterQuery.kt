package app.rssreader

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

/**
 * A feed query around [RssReaderSqldelightDatabase.whereClause]: [sql] holds one `?` for each of
 * [arguments] (from [RssReaderSqldelightDatabase.whereArguments], strings and epoch milliseconds),
 * bound in order each time it runs. Changes to any of [queryKeys] run it again.
 */
class FeedFilterQuery<out T : Any>(
  private val identifier: Int,
  private val queryKeys: Array<out String>,
  private val driver: SqlDriver,
  private val sql: String,
  private val arguments: List<Any>,
  mapper: (SqlCursor) -> T,
) : Query<T>(mapper) {
  override fun addListener(listener: Listener) {
    driver.addListener(*queryKeys, listener = listener)
  }

  override fun removeListener(listener: Listener) {
    driver.removeListener(*queryKeys, listener = listener)
  }

  override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
    driver.executeQuery(identifier, sql, mapper, arguments.size) {
      arguments.forEachIndexed { index, argument ->
        when (argument) {
          is Long -> bindLong(index, argument)
          else -> bindString(index, argument.toString())
        }
      }
    }

  override fun toString(): String = "unknown:unknown"
}

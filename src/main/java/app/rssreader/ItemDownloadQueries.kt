/*
 * Exposes the itemDownload table as SQLDelight reads and suspending writes of ItemDownload rows.
 * Reads return Query objects that run their SQL only when executed and decode columns 0 to 10
 * through the column adapters in itemDownloadAdapter. Every write awaits the driver, then notifies
 * listeners on "itemDownload", so any live query registered through addListener runs again. by,
 * allBy and deleteBy share one match rule: the row's url matches, or its non-null localPath and
 * length both match, always within a single itemId and channelId. Encoding on writes must mirror
 * decoding on reads, or stored rows will not round-trip.
 */
package app.rssreader

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlinx.datetime.Instant
import okio.Path

/**
 * itemDownloadAdapter supplies the converters for localPath, progress, started and ended.
 * SuspendingTransacterImpl provides the driver and notifyQueries that every method here uses.
 */
class ItemDownloadQueries(
    sqlDriver: SqlDriver,
    val itemDownloadAdapter: ItemDownload.Companion
) : SuspendingTransacterImpl(sqlDriver) {
  /**
   * Wraps the arguments in a ByQuery, which adds LIMIT 1, so the result has at most one row. The
   * lambda reads the same column order as mapItemDownload. Column 4 (progress) must be non-null.
   * Columns 3, 9 and 10 go through their adapters only when they are not NULL.
   */
  public fun by(
    url: String,
    localPath: Path?,
    length: Long?,
    itemId: String,
    channelId: String,
  ): Query<ItemDownload> = ByQuery(url, localPath, length, itemId, channelId) { cursor ->
    ItemDownload(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { itemDownloadAdapter.localPathAdapter.decode(it) },
      itemDownloadAdapter.progressAdapter.decode(cursor.getLong(4)!!),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9)?.let { itemDownloadAdapter.startedAdapter.decode(it) },
      cursor.getLong(10)?.let { itemDownloadAdapter.endedAdapter.decode(it) }
    )
  }

  /**
   * Same columns and mapping as by, for every matching row.
   */
  public fun allBy(
    url: String,
    localPath: Path?,
    length: Long?,
    itemId: String,
    channelId: String,
  ): Query<ItemDownload> = AllByQuery(url, localPath, length, itemId, channelId, ::mapItemDownload)

  /**
   * Selects rows whose progress is not 100 and whose started is at or before cutoff. A row with
   * NULL started never satisfies the comparison. A null cutoff binds NULL, and SQL `started <=
   * NULL` is never true, so it yields no rows.
   */
  public fun stale(cutoff: Instant?): Query<ItemDownload> = StaleQuery(cutoff, ::mapItemDownload)

  /**
   * Every download row, in the column order mapItemDownload reads (the backup export reads it).
   */
  public fun all(): Query<ItemDownload> = Query(-1165628451, arrayOf("itemDownload"), driver, "ItemDownload.sq", "all",
      "SELECT itemDownload.url, itemDownload.channelId, itemDownload.itemId, itemDownload.localPath, itemDownload.progress, itemDownload.mimeType, itemDownload.positionMs, itemDownload.durationMs, itemDownload.length, itemDownload.started, itemDownload.ended\n  FROM itemDownload", ::mapItemDownload)

  /**
   * Indices follow the SELECT order: url, channelId, itemId, localPath, progress, mimeType,
   * positionMs, durationMs, length, started, ended. url, channelId, itemId, progress and
   * positionMs are forced non-null with !!, so a NULL in any of them throws NullPointerException.
   * The other columns may come back as null.
   */
  private fun mapItemDownload(cursor: SqlCursor): ItemDownload = ItemDownload(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)?.let { itemDownloadAdapter.localPathAdapter.decode(it) },
      itemDownloadAdapter.progressAdapter.decode(cursor.getLong(4)!!),
      cursor.getString(5),
      cursor.getLong(6)!!,
      cursor.getLong(7),
      cursor.getLong(8),
      cursor.getLong(9)?.let { itemDownloadAdapter.startedAdapter.decode(it) },
      cursor.getLong(10)?.let { itemDownloadAdapter.endedAdapter.decode(it) }
    )

  /**
   * Keeps its arguments as properties so that each execute can rebuild the SQL from them. It
   * listens on the "itemDownload" table, so any write in this class that notifies that table makes
   * it run again.
   */
  public inner class ByQuery<out T : Any>(
    public val url: String,
    public val localPath: Path?,
    public val length: Long?,
    public val itemId: String,
    public val channelId: String,
      mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener): Unit =
        driver.addListener("itemDownload", listener = listener)

    public override fun removeListener(listener: Query.Listener): Unit =
        driver.removeListener("itemDownload", listener = listener)

    // A NULL value only matches with IS, so the operator depends on the arguments.
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
    identifier = null,
    sql = """
  |SELECT itemDownload.url, itemDownload.channelId, itemDownload.itemId, itemDownload.localPath, itemDownload.progress, itemDownload.mimeType, itemDownload.positionMs, itemDownload.durationMs, itemDownload.length, itemDownload.started, itemDownload.ended
  |  FROM itemDownload
  |  WHERE (url = ? OR (localPath IS NOT NULL AND localPath ${ if (localPath == null) "IS" else "=" } ? AND length IS NOT NULL AND length ${ if (length == null) "IS" else "=" } ?)) AND itemId = ? AND channelId = ?
  |  LIMIT 1
""".trimMargin(),
    mapper = mapper,
    parameters = 5) {
          // Bind order must follow the placeholders: url, localPath, length, itemId, channelId.
          // For example, with localPath "/a.mp3" and length 5000, a row under another url still
          // matches when its stored path and length equal these and its itemId and channelId
          // agree. localPath is encoded with the same adapter that decodes column 3.
          bindString(0, url)
          bindString(1, localPath?.let { itemDownloadAdapter.localPathAdapter.encode(it) })
          bindLong(2, length)
          bindString(3, itemId)
          bindString(4, channelId)
        }

    public override fun toString(): String = "ItemDownload.sq:by"
  }

  /**
   * The fixed identifier lets the driver cache this statement, because its SQL text never changes.
   */
  public suspend fun deleteAll() {
    // Awaiting here makes the delete finish before listeners are told to re-query.
    driver.execute(-1_636_111_054, """DELETE FROM itemDownload""", 0).await()
    notifyQueries(-1_636_111_054) { emit ->
      emit("itemDownload")
    }
  }

  /**
   * Uses the same match rule as by and allBy but without LIMIT, so it removes every matching row.
   */
  public suspend fun deleteBy(
    url: String,
    localPath: Path?,
    length: Long?,
    itemId: String,
    channelId: String,
  ) {
    // The operators for localPath and length are chosen per call, so the SQL text can differ
    // between calls and no statement identifier is passed.
    driver.execute(null, """
    |DELETE FROM itemDownload
    |  WHERE (url = ? OR (localPath IS NOT NULL AND localPath ${ if (localPath == null) "IS" else "=" } ? AND length IS NOT NULL AND length ${ if (length == null) "IS" else "=" } ?)) AND itemId = ? AND channelId = ?
    """.trimMargin(), 5) {
      bindString(0, url)
      bindString(1, localPath?.let { itemDownloadAdapter.localPathAdapter.encode(it) })
      bindLong(2, length)
      bindString(3, itemId)
      bindString(4, channelId)
    }.await()
    notifyQueries(1_471_242_918) { emit ->
      emit("itemDownload")
    }
  }

  /**
   * createArguments builds one placeholder per id, for example "(?, ?, ?)" for three channel ids.
   * The argument count passed to the driver must equal the collection size.
   */
  public suspend fun deleteByChannelIds(channelId: Collection<String>) {
    driver.execute(null, """
    |DELETE FROM itemDownload
    |  WHERE channelId IN ${createArguments(count = channelId.size)}
    """.trimMargin(), channelId.size) {
      // Each id binds at its own position, starting at 0, in the collection's iteration order.
      channelId.forEachIndexed { index, channelId_ ->
          bindString(index + 0, channelId_)
      }
    }.await()
    notifyQueries(1_256_621_563) { emit ->
      emit("itemDownload")
    }
  }

  /**
   * Removes downloads for the given item ids in any channel, built with the same placeholder
   * pattern as deleteByChannelIds.
   */
  public suspend fun deleteByItemIdIn(itemId: Collection<String>) {
    driver.execute(null, """
    |DELETE FROM itemDownload
    |  WHERE itemId IN ${createArguments(count = itemId.size)}
    """.trimMargin(), itemId.size) {
      itemId.forEachIndexed { index, itemId_ ->
          bindString(index + 0, itemId_)
      }
    }.await()
    notifyQueries(-1_215_026_663) { emit ->
      emit("itemDownload")
    }
  }

  /**
   * Matches only on the exact url, itemId and channelId, with no localPath or length fallback. If
   * no row matches, nothing changes. A null durationMs writes NULL.
   */
  public suspend fun updatePositionDurationMs(
    positionMs: Long,
    durationMs: Long?,
    url: String,
    itemId: String,
    channelId: String,
  ) {
    driver.execute(-1_239_656_368, """
    |UPDATE itemDownload
    |  SET positionMs = ?, durationMs = ?
    |  WHERE url = ? AND itemId = ? AND channelId = ?
    """.trimMargin(), 5) {
      bindLong(0, positionMs)
      bindLong(1, durationMs)
      bindString(2, url)
      bindString(3, itemId)
      bindString(4, channelId)
    }.await()
    notifyQueries(-1_239_656_368) { emit ->
      emit("itemDownload")
    }
  }

  /**
   * INSERT OR REPLACE removes any row that conflicts with the table's unique constraints and
   * inserts this one. All 11 columns are therefore overwritten, including positionMs and
   * durationMs.
   */
  public suspend fun upsert(entity: ItemDownload) {
    driver.execute(149_990_771, """INSERT OR REPLACE INTO itemDownload (url, channelId, itemId, localPath, progress, mimeType, positionMs, durationMs, length, started, ended)
VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 11) {
      bindString(0, entity.url)
      bindString(1, entity.channelId)
      bindString(2, entity.itemId)
      bindString(3, entity.localPath?.let { itemDownloadAdapter.localPathAdapter.encode(it) })
      // progress is stored as a Long produced by progressAdapter, which mirrors the decode of
      // column 4.
      bindLong(4, itemDownloadAdapter.progressAdapter.encode(entity.progress))
      bindString(5, entity.mimeType)
      bindLong(6, entity.positionMs)
      bindLong(7, entity.durationMs)
      bindLong(8, entity.length)
      bindLong(9, entity.started?.let { itemDownloadAdapter.startedAdapter.encode(it) })
      bindLong(10, entity.ended?.let { itemDownloadAdapter.endedAdapter.encode(it) })
    }.await()
    notifyQueries(149_990_771) { emit ->
      emit("itemDownload")
    }
  }

  /**
   * Has the same arguments, WHERE clause and listeners as ByQuery but no LIMIT, so every matching
   * row is returned.
   */
  public inner class AllByQuery<out T : Any>(
    public val url: String,
    public val localPath: Path?,
    public val length: Long?,
    public val itemId: String,
    public val channelId: String,
      mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener): Unit =
        driver.addListener("itemDownload", listener = listener)

    public override fun removeListener(listener: Query.Listener): Unit =
        driver.removeListener("itemDownload", listener = listener)

    /**
     * The identifier is null because the IS or = operators depend on the current localPath and
     * length, so the SQL text can vary.
     */
    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
    identifier = null,
    sql = """
    |SELECT itemDownload.url, itemDownload.channelId, itemDownload.itemId, itemDownload.localPath, itemDownload.progress, itemDownload.mimeType, itemDownload.positionMs, itemDownload.durationMs, itemDownload.length, itemDownload.started, itemDownload.ended
    |  FROM itemDownload
    |  WHERE (url = ? OR (localPath IS NOT NULL AND localPath ${ if (localPath == null) "IS" else "=" } ? AND length IS NOT NULL AND length ${ if (length == null)
            "IS" else "=" } ?)) AND itemId = ? AND channelId = ?
""".trimMargin(),
    mapper = mapper,
    parameters = 5) {
          bindString(0, url)
          bindString(1, localPath?.let { itemDownloadAdapter.localPathAdapter.encode(it) })
          bindLong(2, length)
          bindString(3, itemId)
          bindString(4, channelId)
        }

    public override fun toString(): String = "ItemDownload.sq:allBy"
  }

  /**
   * Takes a single cutoff argument and otherwise works like the other query classes, listening on
   * the "itemDownload" table.
   */
  public inner class StaleQuery<out T : Any>(
    public val cutoff: Instant?,
      mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    public override fun addListener(listener: Query.Listener): Unit =
        driver.addListener("itemDownload", listener = listener)

    public override fun removeListener(listener: Query.Listener): Unit =
        driver.removeListener("itemDownload", listener = listener)

    public override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(
    identifier = 834_377_429,
    sql = """SELECT itemDownload.url, itemDownload.channelId, itemDownload.itemId, itemDownload.localPath, itemDownload.progress, itemDownload.mimeType, itemDownload.positionMs, itemDownload.durationMs, itemDownload.length, itemDownload.started, itemDownload.ended
  FROM itemDownload
  WHERE progress != 100
    AND started <= ?""",
    mapper = mapper,
    parameters = 1) {
          // cutoff is encoded with startedAdapter, so it is compared in the same form as the
          // stored started column.
          bindLong(0, cutoff?.let { itemDownloadAdapter.startedAdapter.encode(it) })
        }

    public override fun toString(): String = "ItemDownload.sq:stale"
  }
}

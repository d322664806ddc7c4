package app.rssreader

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.db.QueryResult
import app.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

public class DirectoryQueries(
  driver: SqlDriver,
  private val DirectoryAdapter: Directory.Adapter,
) : TransacterImpl(driver) {
  /**
   * Sorted by name case-insensitively; id breaks ties so rows with equal names keep a stable
   * order.
   */
  public fun all(): Query<Directory> = Query(-87963007, arrayOf("directory"), driver, "Directory.sq",
      "all", """
  |SELECT directory.id, directory.name, directory.collapsed, directory.showImagesWhenAvailable, directory.showDescriptionWhenAvailable, directory.showCommentsButtonWhenAvailable, directory.useInAppBrowser, directory.markItemAsReadWhenOpening, directory.showReadUnreadButton, directory.showFavoritesButton, directory.showShareButton, directory.descriptionMaxLines, directory.refreshOnStartUp, directory.backgroundRefreshInterval, directory.deleteReadItemsAfterDays, directory.deleteUnreadItemsAfterDays, directory.skipMediaToPositionMs, directory.markItemsAsReadWhenScrolling, directory.customOrder, directory.useChannelImageAsFallback, directory.showTitleWhenAvailable, directory.color, directory.preferReadingMode, directory.fontSizeTitle, directory.fontSizeDescription, directory.fontSizeFooter
  |  FROM directory
  |  ORDER BY name COLLATE NOCASE ASC, id
  """.trimMargin()) { cursor ->
    Directory(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getBoolean(3)!!,
      cursor.getBoolean(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getLong(11)!!.toInt(),
      cursor.getBoolean(12)!!,
      cursor.getString(13)!!,
      cursor.getLong(14)!!.toInt(),
      cursor.getLong(15)!!.toInt(),
      DirectoryAdapter.skipMediaToPositionMsAdapter.decode(cursor.getLong(16)!!),
      cursor.getString(17)!!,
      cursor.getLong(18)?.let { it.toInt() },
      cursor.getBoolean(19)!!,
      cursor.getBoolean(20)!!,
      cursor.getLong(21)!!,
      cursor.getBoolean(22)!!,
      cursor.getLong(23)?.let { it.toInt() },
      cursor.getLong(24)?.let { it.toInt() },
      cursor.getLong(25)?.let { it.toInt() }
    )
  }

  public suspend fun deleteAll(): Unit {
    // Observers of the "directory" table are told to re-run even when the table was already empty.
    driver.execute(290865366, """DELETE FROM directory""", 0).await()
    notifyQueries(290865366) { emit ->
      emit("directory")
    }
  }

  public suspend fun deleteByIds(id: Collection<String>): Unit {
    // One placeholder per id, so the SQL text depends on the count. That is why the identifier
    // passed below is null and the statement is not cached.
    val _idIndexes = createArguments(count = id.size)
    driver.execute(null, """
    |DELETE FROM directory
    |  WHERE id IN $_idIndexes
    """.trimMargin(), id.size) {
      // Bind indexes are zero-based and follow the order of the collection.
      id.forEachIndexed { index, id_ ->
          bindString(index + 0, id_)
      }
    }.await()
    // Notifies even if no row matched any id.
    notifyQueries(350022870) { emit ->
      emit("directory")
    }
  }

  public suspend fun resetCustomOrder() {
    driver.execute(1514018990, """
        |UPDATE directory
        |  SET customOrder = NULL
      """.trimMargin(), 0).await()
    notifyQueries(1514018990) { emit ->
      emit("directory")
    }
  }

  public suspend fun setCollapsed(id: String, collapsed: Boolean): Unit {
    driver.execute(928648302, """
        |UPDATE directory
        |  SET collapsed = ?
        |  WHERE id = ?
      """.trimMargin(), 2) {
          bindBoolean(0, collapsed)
          bindString(1, id)
        }.await()
    notifyQueries(928648302) { emit ->
      emit("directory")
    }
  }

  public suspend fun updateCustomOrderById(customOrder: Int?, id: String): Unit {
    driver.execute(-954699610, """
        |UPDATE directory
        |  SET customOrder = ?
        |  WHERE id = ?
      """.trimMargin(), 2) {
          // A null customOrder binds SQL NULL; otherwise the Int is widened to Long.
          bindLong(0, customOrder?.let { listOf(
            it.toLong())[0] })
          bindString(1, id)
        }.await()
    notifyQueries(-954699610) { emit ->
      emit("directory")
    }
  }

  /**
   * INSERT OR REPLACE deletes a conflicting row and inserts this one, so all 26 columns are
   * overwritten, not merged.
   */
  public suspend fun upsert(directory: Directory): Unit {
    driver.execute(695375, """
    |INSERT OR REPLACE INTO directory (id, name, collapsed, showImagesWhenAvailable, showDescriptionWhenAvailable, showCommentsButtonWhenAvailable, useInAppBrowser, markItemAsReadWhenOpening, showReadUnreadButton, showFavoritesButton, showShareButton, descriptionMaxLines, refreshOnStartUp, backgroundRefreshInterval, deleteReadItemsAfterDays, deleteUnreadItemsAfterDays, skipMediaToPositionMs, markItemsAsReadWhenScrolling, customOrder, useChannelImageAsFallback, showTitleWhenAvailable, color, preferReadingMode, fontSizeTitle, fontSizeDescription, fontSizeFooter)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 26) {
          // Bind indexes 0–25 must follow the column list above in order; the 26 passed to execute
          // is that count.
          bindString(0, directory.id)
          bindString(1, directory.name)
          bindBoolean(2, directory.collapsed)
          bindBoolean(3, directory.showImagesWhenAvailable)
          bindBoolean(4, directory.showDescriptionWhenAvailable)
          bindBoolean(5, directory.showCommentsButtonWhenAvailable)
          bindBoolean(6, directory.useInAppBrowser)
          bindBoolean(7, directory.markItemAsReadWhenOpening)
          bindBoolean(8, directory.showReadUnreadButton)
          bindBoolean(9, directory.showFavoritesButton)
          bindBoolean(10, directory.showShareButton)
          bindLong(11, directory.descriptionMaxLines.toLong())
          bindBoolean(12, directory.refreshOnStartUp)
          bindString(13, directory.backgroundRefreshInterval)
          bindLong(14, directory.deleteReadItemsAfterDays.toLong())
          bindLong(15, directory.deleteUnreadItemsAfterDays.toLong())
          // Encoding must mirror the decode in the select mapping, or the value will not
          // round-trip.
          bindLong(16, DirectoryAdapter.skipMediaToPositionMsAdapter.encode(directory.skipMediaToPositionMs))
          bindString(17, directory.markItemsAsReadWhenScrolling)
          bindLong(18, directory.customOrder?.let { listOf(
            it.toLong())[0] })
          bindBoolean(19, directory.useChannelImageAsFallback)
          bindBoolean(20, directory.showTitleWhenAvailable)
          bindLong(21, directory.color)
          bindBoolean(22, directory.preferReadingMode)
          bindLong(23, directory.fontSizeTitle?.let { listOf(
            it.toLong())[0] })
          bindLong(24, directory.fontSizeDescription?.let { listOf(
            it.toLong())[0] })
          bindLong(25, directory.fontSizeFooter?.let { listOf(
            it.toLong())[0] })
        }.await()
    notifyQueries(695375) { emit ->
      emit("directory")
    }
  }

  /**
   * Listens on the whole directory table, so a write to any row re-runs this query, not just
   * writes to this id.
   */
  inner class ByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("directory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("directory", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1568155378, """
    |SELECT directory.id, directory.name, directory.collapsed, directory.showImagesWhenAvailable, directory.showDescriptionWhenAvailable, directory.showCommentsButtonWhenAvailable, directory.useInAppBrowser, directory.markItemAsReadWhenOpening, directory.showReadUnreadButton, directory.showFavoritesButton, directory.showShareButton, directory.descriptionMaxLines, directory.refreshOnStartUp, directory.backgroundRefreshInterval, directory.deleteReadItemsAfterDays, directory.deleteUnreadItemsAfterDays, directory.skipMediaToPositionMs, directory.markItemsAsReadWhenScrolling, directory.customOrder, directory.useChannelImageAsFallback, directory.showTitleWhenAvailable, directory.color, directory.preferReadingMode, directory.fontSizeTitle, directory.fontSizeDescription, directory.fontSizeFooter
    |  FROM directory
    |  WHERE id = ?
    |  LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    override fun toString(): String = "Directory.sq:byId"
  }

  inner class ByNameQuery<out T : Any>(
    public val name: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("directory", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("directory", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-536053086, """
    |SELECT directory.id, directory.name, directory.collapsed, directory.showImagesWhenAvailable, directory.showDescriptionWhenAvailable, directory.showCommentsButtonWhenAvailable, directory.useInAppBrowser, directory.markItemAsReadWhenOpening, directory.showReadUnreadButton, directory.showFavoritesButton, directory.showShareButton, directory.descriptionMaxLines, directory.refreshOnStartUp, directory.backgroundRefreshInterval, directory.deleteReadItemsAfterDays, directory.deleteUnreadItemsAfterDays, directory.skipMediaToPositionMs, directory.markItemsAsReadWhenScrolling, directory.customOrder, directory.useChannelImageAsFallback, directory.showTitleWhenAvailable, directory.color, directory.preferReadingMode, directory.fontSizeTitle, directory.fontSizeDescription, directory.fontSizeFooter
    |  FROM directory
    |  WHERE LOWER(name) = LOWER(?)
    |  LIMIT 1
    """.trimMargin(), mapper, 1) {
      bindString(0, name)
    }

    override fun toString(): String = "Directory.sq:byName"
  }
}

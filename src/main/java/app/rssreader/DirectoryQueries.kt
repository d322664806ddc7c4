/*
 * Gives access to the directory table. The read methods return Query objects that map each row
 * through mapDirectory. The suspend write methods run one statement and then notify listeners of
 * the "directory" table, so any query watching that table runs again. all, byId and byName read
 * the same 26 columns in the same order, and upsert binds them in that order too, so the column
 * list, mapDirectory and the bindings must change together. The three duration columns go through
 * DirectoryAdapter's adapters in both directions. unusedDirectoriesIds also watches the channel
 * table.
 */
package app.rssreader

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.vanniktech.ui.Color

/**
 * The driver is handed to TransacterImpl, which supplies notifyQueries and createArguments.
 * DirectoryAdapter carries the adapters for the refresh interval and the two delete-after columns.
 */
public class DirectoryQueries(
  driver: SqlDriver,
  val DirectoryAdapter: Directory.DirectoryAdapters,
) : TransacterImpl(driver) {
  /**
   * Sorts by name case-insensitively and then by id, so the order stays fixed even when names
   * differ only in case. The query re-runs whenever a write notifies "directory".
   */
  public fun all(): Query<Directory> = Query(-87963007, arrayOf("directory"), driver, "Directory.sq",
      "all", """
  |SELECT directory.id, directory.name, directory.collapsed, directory.showImagesWhenAvailable, directory.showDescriptionWhenAvailable, directory.showCommentsButtonWhenAvailable, directory.useInAppBrowser, directory.markItemAsReadWhenOpening, directory.showReadUnreadButton, directory.showFavoritesButton, directory.showShareButton, directory.descriptionMaxLines, directory.refreshOnStartUp, directory.backgroundRefreshInterval, directory.deleteReadItemsAfterDays, directory.deleteUnreadItemsAfterDays, directory.skipMediaToPositionMs, directory.markItemsAsReadWhenScrolling, directory.customOrder, directory.useChannelImageAsFallback, directory.showTitleWhenAvailable, directory.color, directory.preferReadingMode, directory.fontSizeTitle, directory.fontSizeDescription, directory.fontSizeFooter
  |  FROM directory
  |  ORDER BY name COLLATE NOCASE ASC, id
  """.trimMargin(), ::mapDirectory)

  /**
   * Reads one row of the 26 directory columns by position, in the SELECT order all, byId and
   * byName share. The three durations are stored through their adapters (refresh interval in
   * minutes, the delete-after periods in days), the color as its ARGB int and the font sizes as
   * REAL.
   */
  private fun mapDirectory(cursor: SqlCursor): Directory = Directory(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!,
      cursor.getBoolean(3),
      cursor.getBoolean(4),
      cursor.getBoolean(5),
      cursor.getBoolean(6),
      cursor.getBoolean(7),
      cursor.getBoolean(8),
      cursor.getBoolean(9),
      cursor.getBoolean(10),
      cursor.getLong(11)?.toInt(),
      cursor.getBoolean(12),
      cursor.getLong(13)?.let { DirectoryAdapter.firstAdapter.decode(it) },
      cursor.getLong(14)?.let { DirectoryAdapter.secondAdapter.decode(it) },
      cursor.getLong(15)?.let { DirectoryAdapter.thirdAdapter.decode(it) },
      cursor.getLong(16),
      cursor.getBoolean(17),
      cursor.getLong(18)?.let { it.toInt() },
      cursor.getBoolean(19),
      cursor.getBoolean(20),
      cursor.getLong(21)?.let { Color(it.toInt()) },
      cursor.getBoolean(22),
      cursor.getDouble(23)?.toFloat(),
      cursor.getDouble(24)?.toFloat(),
      cursor.getDouble(25)?.toFloat()
    )

  /**
   * LIMIT 1 makes the result zero or one row. An unknown id gives an empty result, not an error.
   */
  public fun byId(id: String): Query<Directory> = ByIdQuery(id, ::mapDirectory)

  /**
   * Matching ignores case on both sides. If two names differ only in case, there is no ORDER BY,
   * so which row LIMIT 1 returns is not defined.
   */
  public fun byName(name: String): Query<Directory> = ByNameQuery(name, ::mapDirectory)

  /**
   * COUNT(*) always yields exactly one non-null row, so the !! holds even on an empty table, where
   * the result is 0.
   */
  public fun count(): Query<Long> = Query(-1453218447, arrayOf("directory"), driver, "Directory.sq",
      "count", """
  |SELECT COUNT(*)
  |  FROM directory
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Ids of the directories no channel belongs to.
   */
  public fun unusedDirectoriesIds(): Query<String> = Query(-1455393040, arrayOf("directory", "channel"), driver,
      "Directory.sq", "unusedDirectoriesIds", """
  |SELECT id
  |  FROM directory
  |  WHERE id NOT IN (SELECT directoryId FROM channel WHERE directoryId IS NOT NULL)
  """.trimMargin()) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Deletes every directory row. This statement does not touch channel rows.
   */
  public suspend fun deleteAll(): Unit {
    driver.execute(290865366, """DELETE FROM directory""", 0).await()
    notifyQueries(290865366) { emit ->
      emit("directory")
    }
  }

  /**
   * Builds its own placeholder list for the number of ids. For example, three ids give "(?, ?, ?)"
   * with bindings at indexes 0, 1 and 2.
   */
  public suspend fun deleteByIds(id: Collection<String>): Unit {
    val _idIndexes = createArguments(count = id.size)
    // The identifier is null because the SQL text changes with the number of ids, so no single
    // cached statement fits every call.
    driver.execute(null, """
    |DELETE FROM directory
    |  WHERE id IN $_idIndexes
    """.trimMargin(), id.size) {
      // Bind indexes start at 0, so each id's index in the collection is used directly as its
      // position.
      id.forEachIndexed { index, id_ ->
          bindString(index + 0, id_)
      }
    }.await()
    // Uses a fixed identifier for notification, even though the statement itself ran without one.
    notifyQueries(350022870) { emit ->
      emit("directory")
    }
  }

  /**
   * With no WHERE clause, this clears customOrder on every row in one statement.
   */
  public suspend fun resetCustomOrder() {
    driver.execute(1514018990, """
        |UPDATE directory
        |  SET customOrder = NULL
      """.trimMargin(), 0).await()
    notifyQueries(1514018990) { emit ->
      emit("directory")
    }
  }

  /**
   * An id that matches no row updates nothing, but listeners are still notified.
   */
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

  /**
   * A null customOrder binds SQL NULL. The listOf(...)[0] only yields the widened Long.
   */
  public suspend fun updateCustomOrderById(customOrder: Int?, id: String): Unit {
    driver.execute(-954699610, """
        |UPDATE directory
        |  SET customOrder = ?
        |  WHERE id = ?
      """.trimMargin(), 2) {
          bindLong(0, customOrder?.let { listOf(
            it.toLong())[0] })
          bindString(1, id)
        }.await()
    notifyQueries(-954699610) { emit ->
      emit("directory")
    }
  }

  /**
   * INSERT OR REPLACE deletes any row that clashes on a uniqueness constraint and then inserts
   * this one. Every column therefore takes its value from directory, and none keeps an old value.
   */
  public suspend fun upsert(directory: Directory): Unit {
    driver.execute(695375, """
    |INSERT OR REPLACE INTO directory (id, name, collapsed, showImagesWhenAvailable, showDescriptionWhenAvailable, showCommentsButtonWhenAvailable, useInAppBrowser, markItemAsReadWhenOpening, showReadUnreadButton, showFavoritesButton, showShareButton, descriptionMaxLines, refreshOnStartUp, backgroundRefreshInterval, deleteReadItemsAfterDays, deleteUnreadItemsAfterDays, skipMediaToPositionMs, markItemsAsReadWhenScrolling, customOrder, useChannelImageAsFallback, showTitleWhenAvailable, color, preferReadingMode, fontSizeTitle, fontSizeDescription, fontSizeFooter)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 26) {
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
          // descriptionMaxLines is widened to Long here and narrowed back with toInt in
          // mapDirectory.
          bindLong(11, directory.descriptionMaxLines?.toLong())
          bindBoolean(12, directory.refreshOnStartUp)
          // Positions 13 to 15 must use the same adapters that mapDirectory decodes those
          // positions with, or stored values would be misread.
          bindLong(13, directory.backgroundRefreshInterval?.let { DirectoryAdapter.firstAdapter.encode(it) })
          bindLong(14, directory.deleteReadItemsAfterDays?.let { DirectoryAdapter.secondAdapter.encode(it) })
          bindLong(15, directory.deleteUnreadItemsAfterDays?.let { DirectoryAdapter.thirdAdapter.encode(it) })
          bindLong(16, directory.skipMediaToPositionMs)
          bindBoolean(17, directory.markItemsAsReadWhenScrolling)
          bindLong(18, directory.customOrder?.let { listOf(
            it.toLong())[0] })
          bindBoolean(19, directory.useChannelImageAsFallback)
          bindBoolean(20, directory.showTitleWhenAvailable)
          // The color is stored as its ARGB Int widened to Long. mapDirectory narrows it again
          // before building Color.
          bindLong(21, directory.color?.argb?.toLong())
          bindBoolean(22, directory.preferReadingMode)
          // The font sizes are Floats widened to Double for the REAL columns, and read back with
          // toFloat.
          bindDouble(23, directory.fontSizeTitle?.toDouble())
          bindDouble(24, directory.fontSizeDescription?.toDouble())
          bindDouble(25, directory.fontSizeFooter?.toDouble())
        }.await()
    notifyQueries(695375) { emit ->
      emit("directory")
    }
  }

  /**
   * Listens on the "directory" key, so any write method here makes it re-run.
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

    /**
     * The single placeholder receives id at index 0.
     */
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

  /**
   * Listens on the same "directory" key as ByIdQuery, so every write re-runs it.
   */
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

    /**
     * SQLite's built-in LOWER folds only ASCII letters, so names that differ in case only outside
     * ASCII do not match.
     */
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

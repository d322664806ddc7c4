/*
 * Reads and writes rows of the directory table through SQLDelight. Each read returns a Query that
 * runs its SQL when executed and turns every row into a value through a mapper from the caller;
 * the overloads without a mapper build a Directory. Queries that are being listened to sit in one
 * of the four lists below. Every write then calls notifyQueries with these lists and with lists
 * from the channel and item query objects, so the results that depend on directories run again.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.vanniktech.feature.rssreader.Directory
import com.vanniktech.feature.rssreader.DirectoryQueries

/**
 * database gives access to the sibling query objects whose listener lists each write notifies, and
 * driver runs every statement.
 */
internal class DirectoryQueriesImpl(
  private val database: QueryWrapperImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), DirectoryQueries {
  /**
   * Each list holds the live queries of one kind, and the write methods notify these lists.
   */
  internal val all: MutableList<Query<*>> = copyOnWriteList()

  internal val byId: MutableList<Query<*>> = copyOnWriteList()

  internal val byName: MutableList<Query<*>> = copyOnWriteList()

  internal val unusedDirectoriesIds: MutableList<Query<*>> = copyOnWriteList()

  /**
   * The mapper reads columns by position 0 to 7, so SELECT * depends on the table's column order,
   * and upsert binds in that same order. isVisible must not be null, while the permission flags
   * keep null; a stored 1 maps to true and 0 or 2 map to false. Rows are sorted by name ignoring
   * case, then by id, so "alpha" comes before "Beta".
   */
  public override fun <T : Any> all(mapper: (
    id: String,
    name: String,
    isVisible: Boolean,
    canPlay: Boolean?,
    canRecord: Boolean?,
    canEdit: Boolean?,
    canDelete: Boolean?,
    canManage: Boolean?,
  ) -> T): Query<T> = Query(-87_963_007, all, driver, "Directory.sq", "all", """
  |SELECT *
  |  FROM directory
  |  ORDER BY name COLLATE NOCASE ASC, id
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!! == 1L,
      cursor.getLong(3)?.let { it == 1L },
      cursor.getLong(4)?.let { it == 1L },
      cursor.getLong(5)?.let { it == 1L },
      cursor.getLong(6)?.let { it == 1L },
      cursor.getLong(7)?.let { it == 1L }
    )
  }

  public override fun all(): Query<Directory> = all { id, name, isVisible, canPlay, canRecord, canEdit, canDelete, canManage ->
    Directory(
      id,
      name,
      isVisible,
      canPlay,
      canRecord,
      canEdit,
      canDelete,
      canManage
    )
  }

  /**
   * ByIdQuery holds the id and binds it again each time the query runs.
   */
  public override fun <T : Any> byId(id: String, mapper: (
    id: String,
    name: String,
    isVisible: Boolean,
    canPlay: Boolean?,
    canRecord: Boolean?,
    canEdit: Boolean?,
    canDelete: Boolean?,
    canManage: Boolean?,
  ) -> T): Query<T> = ByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!! == 1L,
      cursor.getLong(3)?.let { it == 1L },
      cursor.getLong(4)?.let { it == 1L },
      cursor.getLong(5)?.let { it == 1L },
      cursor.getLong(6)?.let { it == 1L },
      cursor.getLong(7)?.let { it == 1L }
    )
  }

  public override fun byId(id: String): Query<Directory> = byId(id) { id_, name, isVisible, canPlay, canRecord, canEdit, canDelete, canManage ->
    Directory(
      id_,
      name,
      isVisible,
      canPlay,
      canRecord,
      canEdit,
      canDelete,
      canManage
    )
  }

  /**
   * If name is null, LOWER(NULL) compares as NULL, so no row matches and the query returns
   * nothing.
   */
  public override fun <T : Any> byName(name: String?, mapper: (
    id: String,
    name: String,
    isVisible: Boolean,
    canPlay: Boolean?,
    canRecord: Boolean?,
    canEdit: Boolean?,
    canDelete: Boolean?,
    canManage: Boolean?,
  ) -> T): Query<T> = ByNameQuery(name) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!! == 1L,
      cursor.getLong(3)?.let { it == 1L },
      cursor.getLong(4)?.let { it == 1L },
      cursor.getLong(5)?.let { it == 1L },
      cursor.getLong(6)?.let { it == 1L },
      cursor.getLong(7)?.let { it == 1L }
    )
  }

  public override fun byName(name: String?): Query<Directory> = byName(name) { id, name_, isVisible, canPlay, canRecord, canEdit, canDelete, canManage ->
    Directory(
      id,
      name_,
      isVisible,
      canPlay,
      canRecord,
      canEdit,
      canDelete,
      canManage
    )
  }

  /**
   * Returns the ids of directories that no channel refers to. The IS NOT NULL filter is needed
   * because NOT IN against a list that contains NULL matches no rows at all.
   */
  public override fun unusedDirectoriesIds(): Query<String> =
      Query(-763_728_509, unusedDirectoriesIds, driver, "Directory.sq", "unusedDirectoriesIds", """
  |SELECT id
  |  FROM directory
  |  WHERE id NOT IN (
  |    SELECT DISTINCT directoryId
  |      FROM channel
  |      WHERE directoryId IS NOT NULL
  |  )
  """.trimMargin()) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * INSERT OR REPLACE replaces any row that clashes on a unique key. Each permission flag that is
   * null is bound as NULL, not as 0.
   */
  public override fun upsert(directory: Directory) {
    driver.execute(695_375, """INSERT OR REPLACE INTO directory
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?)""".trimMargin(), 8) {
          bindString(1, directory.id)
          bindString(2, directory.name)
          bindLong(3, if (directory.isVisible) 1L else 0L)
          bindLong(4, directory.canPlay?.let { if (it) 1L else 0L })
          bindLong(5, directory.canRecord?.let { if (it) 1L else 0L })
          bindLong(6, directory.canEdit?.let { if (it) 1L else 0L })
          bindLong(7, directory.canDelete?.let { if (it) 1L else 0L })
          bindLong(8, directory.canManage?.let { if (it) 1L else 0L })
        }
    // The listener lists come from three query objects, so channel stats and unread items also
    // refresh when a directory changes.
    notifyQueries(695_375, {database.directoryQueries.unusedDirectoriesIds +
        database.directoryQueries.byName + database.directoryQueries.all +
        database.channelQueries.channelDirectoryStats + database.itemQueries.unreadItems +
        database.directoryQueries.byId})
  }

  /**
   * If no row has this id, nothing is changed, but the listeners are still notified.
   */
  public override fun updateNameById(name: String, id: String) {
    driver.execute(-1_377_225_722, """UPDATE directory
        |  SET name = ?
        |  WHERE id = ?""".trimMargin(), 2) {
          bindString(1, name)
          bindString(2, id)
        }
    notifyQueries(-1_377_225_722, {database.directoryQueries.unusedDirectoriesIds +
        database.directoryQueries.byName + database.directoryQueries.all +
        database.channelQueries.channelDirectoryStats + database.itemQueries.unreadItems +
        database.directoryQueries.byId})
  }

  public override fun deleteAll() {
    driver.execute(290_865_366, """DELETE FROM directory""", 0)
    notifyQueries(290_865_366, {database.directoryQueries.unusedDirectoriesIds +
        database.directoryQueries.byName + database.directoryQueries.all +
        database.channelQueries.channelDirectoryStats + database.itemQueries.unreadItems +
        database.directoryQueries.byId})
  }

  /**
   * createArguments builds one placeholder per id, so 3 ids give "(?, ?, ?)". The SQL text changes
   * with the count, so execute gets no identifier here.
   */
  public override fun deleteByIds(id: Collection<String>) {
    val idIndexes = createArguments(count = id.size)
    driver.execute(null, """
    |DELETE FROM directory
    |  WHERE id IN $idIndexes
    """.trimMargin(), id.size) {
      // Bind indexes start at 1, so the first id fills the first placeholder.
      id.forEachIndexed { index, id_ ->
          bindString(index + 1, id_)
      }
    }
    notifyQueries(350_022_870, {database.directoryQueries.unusedDirectoriesIds +
        database.directoryQueries.byName + database.directoryQueries.all +
        database.channelQueries.channelDirectoryStats + database.itemQueries.unreadItems +
        database.directoryQueries.byId})
  }

  /**
   * Returns at most one row because of LIMIT 1, and it uses the byId listener list.
   */
  private inner class ByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(byId, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(1_568_155_378, """
    |SELECT *
    |  FROM directory
    |  WHERE id = ?
    |  LIMIT 1
    """.trimMargin(), 1) {
      bindString(1, id)
    }

    public override fun toString(): String = "Directory.sq:byId"
  }

  /**
   * Matches names ignoring case, so "News" finds "news". SQLite's built-in LOWER only folds ASCII
   * letters, so accented names only match if their case is the same.
   */
  private inner class ByNameQuery<out T : Any>(
    public val name: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(byName, mapper) {
    public override fun execute(): SqlCursor = driver.executeQuery(-536_053_086, """
    |SELECT *
    |  FROM directory
    |  WHERE LOWER(name) = LOWER(?)
    |  LIMIT 1
    """.trimMargin(), 1) {
      bindString(1, name)
    }

    public override fun toString(): String = "Directory.sq:byName"
  }
}

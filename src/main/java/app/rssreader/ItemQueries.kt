/*
 * Runs the SQL for the item table through a SqlDriver, in two styles. Writes are suspending
 * functions that await the driver and only then call notifyQueries. Reads return Query objects
 * that keep their arguments, bind them when executed, and register listeners on the tables their
 * SQL reads, so a write emitting "item" re-runs every reader. DownloadQuery and
 * DownloadedCountQuery also listen on itemDownload, and DownloadQuery on channel as well.
 * Statements whose text depends on the arguments, such as those with variable IN lists, pass a
 * null identifier to the driver.
 */
package app.rssreader

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.rss.RssEnclosures
import kotlinx.datetime.Instant

/**
 * Queries over the item table. Adapters convert Instant, list and count values to stored columns
 * and back. Every write emits "item" so queries listening on that table re-run.
 */
class ItemQueries(
  driver: SqlDriver,
  val itemAdapter: Item.Companion,
  val channelAdapter: ItemDownload.Companion,
) : TransacterImpl(driver) {
  /**
   * Removes every item row with fixed SQL, so a numeric identifier is passed and the driver can
   * reuse the prepared statement. The notification runs after the awaited delete, so listeners
   * re-query only once the rows are gone.
   */
  public suspend fun deleteAll() {
    driver.execute(367934170, """DELETE FROM item""", 0).await()
    // notifyQueries takes its own identifier and the table names to emit; readers that called
    // addListener with "item" are told to re-run.
    notifyQueries(367934170) { emit ->
      emit("item")
    }
  }

  /**
   * Deletes the items of all listed channels in one statement. createArguments writes one
   * placeholder per element, so the SQL text changes with the collection size, which is why the
   * identifier is null. Example: three channel ids give "IN (?, ?, ?)" and a parameter count of 3.
   */
  public suspend fun deleteByChannelIds(channelId: Collection<String>) {
    driver.execute(null, """
        |DELETE FROM item
        |  WHERE channelId IN ${createArguments(count = channelId.size)}
        """.trimMargin(), channelId.size) {
      // Placeholders are bound from index 0 in iteration order, so element n fills the n-th
      // marker; the name channelId_ avoids shadowing the collection parameter.
      channelId.forEachIndexed { index, channelId_ ->
        bindString(index, channelId_)
      }
    }.await()
    notifyQueries(-334752429) { emit ->
      emit("item")
    }
  }

  /**
   * Same shape as deleteByChannelIds but matched on the item id; a duplicate id only repeats a
   * placeholder and the row is deleted once.
   */
  public suspend fun deleteByIds(id: Collection<String>) {
    driver.execute(null, """
        |DELETE FROM item
        |  WHERE id IN ${createArguments(count = id.size)}
        """.trimMargin(), id.size) {
      id.forEachIndexed { index, id_ ->
        bindString(index, id_)
      }
    }.await()
    notifyQueries(1398699482) { emit ->
      emit("item")
    }
  }

  /**
   * Inserts a row with 17 named columns. read, favorite and deleted are left out of the column
   * list, so the table's defaults apply to them.
   */
  public suspend fun insert(
    id: String?,
    channelId: String,
    title: String?,
    prunedTitle: String?,
    description: String?,
    prunedDescription: String?,
    link: String?,
    guid: String?,
    pubDate: Instant?,
    image: String?,
    enclosures: RssEnclosures?,
    created: Instant?,
    comments: String?,
    commentsCount: Int?,
    updated: Instant?,
    itunesDuration: Int?,
    outlines: RssReaderOutlines?,
  ) {
    // The count 17 must equal the number of ? markers; the binds below use 0-based indexes in the
    // order of the column list.
    driver.execute(10103381, """
    |INSERT INTO item(id, channelId, title, prunedTitle, description, prunedDescription, link, guid, pubDate, image, enclosures, created, comments, commentsCount, updated, itunesDuration, outlines)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 17) {
      bindString(0, id)
      bindString(1, channelId)
      bindString(2, title)
      bindString(3, prunedTitle)
      bindString(4, description)
      bindString(5, prunedDescription)
      bindString(6, link)
      bindString(7, guid)
      // The ?.let makes a null Instant bind SQL NULL without calling the adapter; a non-null value
      // is encoded to a Long column.
      bindLong(8, pubDate?.let(itemAdapter.pubDateAdapter::encode))
      bindString(9, image)
      // enclosures encodes to a String, so it takes bindString while the Instant and Int columns
      // take bindLong.
      bindString(10, enclosures?.let(itemAdapter.enclosuresAdapter::encode))
      bindLong(11, created?.let(itemAdapter.createdAdapter::encode))
      bindString(12, comments)
      // commentsCount and itunesDuration are Ints in Kotlin but are stored through adapters as
      // Long values, so bindLong receives the encoded value.
      bindLong(13, commentsCount?.let(itemAdapter.commentsCountAdapter::encode))
      bindLong(14, updated?.let(itemAdapter.updatedAdapter::encode))
      bindLong(15, itunesDuration?.let(itemAdapter.itunesDurationAdapter::encode))
      // Index 16 is the 17th and last parameter, matching the count passed to execute.
      bindString(16, outlines?.let(itemAdapter.outlinesAdapter::encode))
    }.await()
    notifyQueries(10103381) { emit ->
      emit("item")
    }
  }

  /**
   * Sets the favorite timestamp of one item; passing null binds NULL, which leaves the row the
   * same as markAsUnfavored does.
   */
  public suspend fun markAsFavored(favorite: Instant?, id: String) {
    driver.execute(1112802146, """
        |UPDATE item
        |  SET favorite = ?
        |  WHERE id = ?
        """.trimMargin(), 2) {
      bindLong(0, favorite?.let(itemAdapter.favoriteAdapter::encode))
      bindString(1, id)
    }.await()
    notifyQueries(1112802146) { emit ->
      emit("item")
    }
  }

  /**
   * Marks many items with one read timestamp in a single UPDATE. The timestamp takes parameter 0,
   * so the id placeholders start at idIdx = 1 and the count is id.size + 1. Example: ids [a, b]
   * bind read at 0, a at 1 and b at 2, for 3 parameters in all.
   */
  public suspend fun markAsRead(read: Instant?, id: Collection<String>) {
    val idIdx = 1
    driver.execute(null, """
        |UPDATE item
        |  SET read = ?
        |  WHERE id IN ${createArguments(count = id.size)}
        """.trimMargin(), id.size + 1) {
      // Bound first because SET read = ? comes before the IN list in the SQL text.
      bindLong(0, read?.let(itemAdapter.readAdapter::encode))
      id.forEachIndexed { index, id_ ->
        bindString(idIdx + index, id_)
      }
    }.await()
    notifyQueries(1137610673) { emit ->
      emit("item")
    }
  }

  /**
   * favorite is cleared with a literal NULL, so only the id is bound.
   */
  public suspend fun markAsUnfavored(id: String) {
    driver.execute(-1916266135, """
        |UPDATE item
        |  SET favorite = NULL
        |  WHERE id = ?
        """.trimMargin(), 1) {
      bindString(0, id)
    }.await()
    notifyQueries(-1916266135) { emit ->
      emit("item")
    }
  }

  /**
   * Clears read for one id, so filters on read IS NULL, such as unreadIds and unreadCreatedAfter,
   * match the item again.
   */
  public suspend fun markAsUnread(id: String) {
    driver.execute(-1878094070, """
        |UPDATE item
        |  SET read = NULL
        |  WHERE id = ?
        """.trimMargin(), 1) {
      bindString(0, id)
    }.await()
    notifyQueries(-1878094070) { emit ->
      emit("item")
    }
  }

  /**
   * Rewrites the feed-derived columns of an existing row, keyed by id. read, favorite, deleted,
   * created and channelId are not in the SET list, so a refresh keeps user state and the creation
   * time. If no row has the id, nothing changes and no error is raised.
   */
  public suspend fun update(
    title: String?,
    prunedTitle: String?,
    description: String?,
    prunedDescription: String?,
    link: String?,
    guid: String?,
    pubDate: Instant?,
    image: String?,
    enclosures: RssEnclosures?,
    comments: String?,
    commentsCount: Int?,
    updated: Instant?,
    itunesDuration: Int?,
    outlines: RssReaderOutlines?,
    id: String,
  ) {
    // 15 parameters: the 14 SET values, then the id for WHERE.
    driver.execute(355049573, """
    |UPDATE item
    |  SET
    |    title = ?,
    |    prunedTitle = ?,
    |    description = ?,
    |    prunedDescription = ?,
    |    link = ?,
    |    guid = ?,
    |    pubDate = ?,
    |    image = ?,
    |    enclosures = ?,
    |    comments = ?,
    |    commentsCount = ?,
    |    updated = ?,
    |    itunesDuration = ?,
    |    outlines = ?
    |  WHERE id = ?
    """.trimMargin(), 15) {
      bindString(0, title)
      bindString(1, prunedTitle)
      bindString(2, description)
      bindString(3, prunedDescription)
      bindString(4, link)
      bindString(5, guid)
      bindLong(6, pubDate?.let(itemAdapter.pubDateAdapter::encode))
      bindString(7, image)
      bindString(8, enclosures?.let(itemAdapter.enclosuresAdapter::encode))
      bindString(9, comments)
      bindLong(10, commentsCount?.let(itemAdapter.commentsCountAdapter::encode))
      bindLong(11, updated?.let(itemAdapter.updatedAdapter::encode))
      bindLong(12, itunesDuration?.let(itemAdapter.itunesDurationAdapter::encode))
      bindString(13, outlines?.let(itemAdapter.outlinesAdapter::encode))
      // id is bound last because WHERE id = ? follows the SET list.
      bindString(14, id)
    }.await()
    notifyQueries(355049573) { emit ->
      emit("item")
    }
  }

  /**
   * Soft-deletes one item by stamping deleted. The row stays in the table; the readers here skip
   * it through deleted IS NULL, and itemByDeletedLess finds it later by the stamp. Passing null
   * makes the item visible again.
   */
  public suspend fun updateDeletedById(deleted: Instant?, id: String) {
    driver.execute(2019856870, """
        |UPDATE item
        |  SET deleted = ?
        |  WHERE id = ?
        """.trimMargin(), 2) {
      bindLong(0, deleted?.let(itemAdapter.deletedAdapter::encode))
      bindString(1, id)
    }.await()
    notifyQueries(2019856870) { emit ->
      emit("item")
    }
  }

  /**
   * Stamps deleted on the read, non-favorite, not yet deleted items of one channel that are older
   * than createdTo. Age is tested twice: the publication date (falling back to created) and
   * created itself must both be before the cutoff. Example: with createdTo on day 10, an item
   * published on day 3 but created on day 12 is kept.
   */
  public suspend fun updateDeletedViaChannelByRead(
    createdTo: Instant?,
    deletedDate: Instant?,
    channelId: String,
  ) {
    driver.execute(-292464618, """
        |UPDATE item
        |  SET deleted = ?
        |  WHERE favorite IS NULL
        |    AND deleted IS NULL
        |    AND read IS NOT NULL
        |    AND COALESCE(pubDate, created) < ?
        |    AND created < ?
        |    AND channelId = ?
        """.trimMargin(), 4) {
      // deletedDate fills the SET value. createdTo is encoded twice, through pubDateAdapter for
      // the COALESCE test and through createdAdapter for the created test, each matching the
      // column it is compared with.
      bindLong(0, deletedDate?.let(itemAdapter.deletedAdapter::encode))
      // If createdTo is null, both comparisons are against NULL and are never true, so no row is
      // updated.
      bindLong(1, createdTo?.let(itemAdapter.pubDateAdapter::encode))
      bindLong(2, createdTo?.let(itemAdapter.createdAdapter::encode))
      bindString(3, channelId)
    }.await()
    notifyQueries(-292464618) { emit ->
      emit("item")
    }
  }

  /**
   * Same cutoff rules as updateDeletedViaChannelByRead, but limited to read IS NULL. Between them,
   * the two calls let read and unread items be given different cutoffs.
   */
  public suspend fun updateDeletedViaChannelByUnread(
    createdTo: Instant?,
    deletedDate: Instant?,
    channelId: String,
  ) {
    driver.execute(-1790914001, """
        |UPDATE item
        |  SET deleted = ?
        |  WHERE favorite IS NULL
        |    AND deleted IS NULL
        |    AND read IS NULL
        |    AND COALESCE(pubDate, created) < ?
        |    AND created < ?
        |    AND channelId = ?
        """.trimMargin(), 4) {
      bindLong(0, deletedDate?.let(itemAdapter.deletedAdapter::encode))
      bindLong(1, createdTo?.let(itemAdapter.pubDateAdapter::encode))
      bindLong(2, createdTo?.let(itemAdapter.createdAdapter::encode))
      bindString(3, channelId)
    }.await()
    notifyQueries(-1790914001) { emit ->
      emit("item")
    }
  }

  /**
   * Writes all 20 columns from an Item, including read, favorite and deleted, so it can restore a
   * full row. On a key conflict SQLite's REPLACE deletes the old row and inserts this one, so any
   * field that is null in item becomes NULL in the table.
   */
  public suspend fun upsert(item: Item) {
    // This column order is the same as the SELECT in all() and ByIdQuery, so prunedTitle sits at
    // index 12 and commentsCount at 19. A row read there can be passed straight back here.
    driver.execute(355500235, """
    |INSERT OR REPLACE INTO item (id, channelId, title, description, prunedDescription, link, guid, pubDate, image, read, favorite, enclosures, prunedTitle, deleted, created, comments, updated, itunesDuration, outlines, commentsCount)
    |  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 20) {
      // The binds follow the column list above, not the order of the insert function's parameters.
      bindString(0, item.id)
      bindString(1, item.channelId)
      bindString(2, item.title)
      bindString(3, item.description)
      bindString(4, item.prunedDescription)
      bindString(5, item.link)
      bindString(6, item.guid)
      bindLong(7, item.pubDate?.let(itemAdapter.pubDateAdapter::encode))
      bindString(8, item.image)
      bindLong(9, item.read?.let(itemAdapter.readAdapter::encode))
      bindLong(10, item.favorite?.let(itemAdapter.favoriteAdapter::encode))
      bindString(11, item.enclosures?.let(itemAdapter.enclosuresAdapter::encode))
      bindString(12, item.prunedTitle)
      bindLong(13, item.deleted?.let(itemAdapter.deletedAdapter::encode))
      bindLong(14, item.created?.let(itemAdapter.createdAdapter::encode))
      bindString(15, item.comments)
      bindLong(16, item.updated?.let(itemAdapter.updatedAdapter::encode))
      bindLong(17, item.itunesDuration?.let(itemAdapter.itunesDurationAdapter::encode))
      bindString(18, item.outlines?.let(itemAdapter.outlinesAdapter::encode))
      bindLong(19, item.commentsCount?.let(itemAdapter.commentsCountAdapter::encode))
    }.await()
    // Notifies after the await, like the other writes, so re-run readers see the replaced row.
    notifyQueries(355500235) { emit ->
      emit("item")
    }
  }

  /**
   * Every item row, all 20 columns in ItemQueries.byId's order (the backup export reads it).
   */
  public fun all(): Query<Item> = Query(1733203845, arrayOf("item"), driver, "Item.sq", "all",
      "SELECT item.id, item.channelId, item.title, item.description, item.prunedDescription, item.link, item.guid, item.pubDate, item.image, item.read, item.favorite, item.enclosures, item.prunedTitle, item.deleted, item.created, item.comments, item.updated, item.itunesDuration, item.outlines, item.commentsCount\n  FROM item") { cursor ->
    Item(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)?.let(itemAdapter.pubDateAdapter::decode),
      cursor.getString(8),
      cursor.getLong(9)?.let(itemAdapter.readAdapter::decode),
      cursor.getLong(10)?.let(itemAdapter.favoriteAdapter::decode),
      cursor.getString(11)?.let(itemAdapter.enclosuresAdapter::decode),
      cursor.getString(12),
      cursor.getLong(13)?.let(itemAdapter.deletedAdapter::decode),
      cursor.getLong(14)?.let(itemAdapter.createdAdapter::decode),
      cursor.getString(15),
      cursor.getLong(16)?.let(itemAdapter.updatedAdapter::decode),
      cursor.getLong(17)?.let(itemAdapter.itunesDurationAdapter::decode),
      cursor.getString(18)?.let(itemAdapter.outlinesAdapter::decode),
      cursor.getLong(19)?.let(itemAdapter.commentsCountAdapter::decode)
    )
  }

  /**
   * The channel and title of each unread, not deleted item created after [createdAfter]; the new-items notifications
   * read these.
   */
  public fun <T : Any> unreadCreatedAfter(createdAfter: Instant, mapper: (channelId: String, title: String?) -> T): Query<T> =
      object : Query<T>({ cursor -> mapper(cursor.getString(0)!!, cursor.getString(1)) }) {
    // The anonymous query listens only on "item", the one table its SELECT reads.
    override fun addListener(listener: Query.Listener) = driver.addListener("item", listener = listener)

    override fun removeListener(listener: Query.Listener) = driver.removeListener("item", listener = listener)

    // created > ? is strict, so an item created exactly at createdAfter is not returned.
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(null,
        "SELECT channelId, title FROM item WHERE read IS NULL AND deleted IS NULL AND created > ?", mapper, 1) {
      // createdAfter is non-null, so it is encoded directly, without ?.let.
      bindLong(0, itemAdapter.createdAdapter.encode(createdAfter))
    }
  }

  /**
   * Returns the id and read stamp of each undeleted item in the chosen channels and date window.
   * read decodes to null for unread items, so one result gives both the item set and its read
   * state. The two Boolean flags switch off the channel and date filters.
   */
  public fun allIds(
    ids: Collection<String>,
    includeAllChannels: Boolean,
    fromDate: Instant,
    toDate: Instant,
    includeUndated: Boolean,
  ): Query<AllIds> = AllIdsQuery(ids, includeAllChannels, fromDate, toDate, includeUndated) { cursor ->
    AllIds(
      cursor.getString(0)!!,
      cursor.getLong(1)?.let(itemAdapter.readAdapter::decode)
    )
  }

  /**
   * The 20 columns are read by position, in ByIdQuery's SELECT order.
   */
  public fun byId(id: String): Query<Item> = ByIdQuery(id) { cursor ->
    Item(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)?.let(itemAdapter.pubDateAdapter::decode),
      cursor.getString(8),
      cursor.getLong(9)?.let(itemAdapter.readAdapter::decode),
      cursor.getLong(10)?.let(itemAdapter.favoriteAdapter::decode),
      cursor.getString(11)?.let(itemAdapter.enclosuresAdapter::decode),
      cursor.getString(12),
      cursor.getLong(13)?.let(itemAdapter.deletedAdapter::decode),
      cursor.getLong(14)?.let(itemAdapter.createdAdapter::decode),
      cursor.getString(15),
      cursor.getLong(16)?.let(itemAdapter.updatedAdapter::decode),
      cursor.getLong(17)?.let(itemAdapter.itunesDurationAdapter::decode),
      cursor.getString(18)?.let(itemAdapter.outlinesAdapter::decode),
      cursor.getLong(19)?.let(itemAdapter.commentsCountAdapter::decode)
    )
  }

  /**
   * The 19 columns are read by position, in DownloadQuery's SELECT order.
   */
  public fun download(
    itemIdFilter: String,
    channelIds: Collection<String>,
    includeAllChannels: Boolean,
    mimeTypes: Collection<String>,
  ): Query<Download> = DownloadQuery(itemIdFilter, channelIds, includeAllChannels, mimeTypes) { cursor ->
    Download(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getString(7),
      cursor.getString(8),
      cursor.getString(9),
      cursor.getLong(10)?.let(itemAdapter.pubDateAdapter::decode),
      cursor.getString(11)?.let(itemAdapter.outlinesAdapter::decode),
      cursor.getString(12),
      cursor.getString(13),
      cursor.getString(14)!!,
      cursor.getString(15)!!,
      ItemDownload.localPathAdapter.decode(cursor.getString(16)!!),
      cursor.getLong(17)!!,
      cursor.getLong(18)
    )
  }

  /**
   * Counts undeleted items that have a finished download. COUNT always yields one row, so the !!
   * on column 0 holds even when nothing matches.
   */
  public fun downloadedCount(
    channelIds: Collection<String>,
    includeAllChannels: Boolean,
    fromDate: Instant,
    toDate: Instant,
    includeUndated: Boolean,
  ): Query<Long> = DownloadedCountQuery(channelIds, includeAllChannels, fromDate, toDate, includeUndated) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts favorites. Unlike allIds and unreadIds, its date window applies to the favorite
   * timestamp, not the publication date.
   */
  public fun favoriteCount(
    channelIds: Collection<String>,
    includeAllChannels: Boolean,
    fromDate: Instant,
    toDate: Instant,
    includeUndated: Boolean,
  ): Query<Long> = FavoriteCountQuery(channelIds, includeAllChannels, fromDate, toDate, includeUndated) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Lists items whose deleted stamp is earlier than deletedBefore. A NULL deleted never compares
   * below the bound, so only soft-deleted items come back, as id and channel pairs.
   */
  public fun itemByDeletedLess(deletedBefore: Instant): Query<ItemByDeletedLess> = ItemByDeletedLessQuery(deletedBefore) { cursor ->
    ItemByDeletedLess(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  /**
   * Looks up at most one existing item id that matches an incoming entry; PossibleDuplicateQuery
   * shows how null titles change the SQL.
   */
  public fun possibleDuplicate(
    guid: String?,
    link: String?,
    channelId: String,
    title: String?,
    prunedTitle: String?,
  ): Query<String> = PossibleDuplicateQuery(guid, link, channelId, title, prunedTitle) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * The window applies to the read timestamp, so the count is of items read between fromDate and
   * toDate.
   */
  public fun readCount(
    channelIds: Collection<String>,
    includeAllChannels: Boolean,
    fromDate: Instant,
    toDate: Instant,
    includeUndated: Boolean,
  ): Query<Long> = ReadCountQuery(channelIds, includeAllChannels, fromDate, toDate, includeUndated) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Ids of undeleted unread items, windowed by the publication date, falling back to the creation
   * date.
   */
  public fun unreadIds(
    channelIds: Collection<String>,
    includeAllChannels: Boolean,
    fromDate: Instant,
    toDate: Instant,
    includeUndated: Boolean,
  ): Query<String> = UnreadIdsQuery(channelIds, includeAllChannels, fromDate, toDate, includeUndated) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Keeps the arguments and builds its SQL on each execute, so the number of placeholders follows
   * ids.size at run time.
   */
  public inner class AllIdsQuery<out T : Any>(
    public val ids: Collection<String>,
    public val includeAllChannels: Boolean,
    public val fromDate: Instant,
    public val toDate: Instant,
    public val includeUndated: Boolean,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers only on "item", the one table the SELECT reads.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("item", listener = listener)
    }

    /**
     * The "OR ?" terms are bypass switches: binding includeAllChannels true makes the channel test
     * true for every row, and includeUndated true does the same for the date test. BETWEEN
     * includes both ends, and COALESCE uses created when pubDate is NULL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
          |SELECT id, read
          |  FROM item
          |  WHERE deleted IS NULL
          |    AND (channelId IN ${createArguments(count = ids.size)} OR ?)
          |    AND ((COALESCE(item.pubDate, item.created) BETWEEN ? AND ?) OR ?)
          """.trimMargin(), mapper, ids.size + 4) {
      // Bind layout for n ids: indexes 0 to n-1 hold the channel ids, n the channel flag, n+1 and
      // n+2 the window, n+3 the date flag, for n+4 parameters in all. Example: 3 ids give 0, 1, 2,
      // then 3, 4, 5 and 6, a count of 7.
      var idx = 0
      ids.forEach { bindString(idx++, it) }
      bindBoolean(ids.size + 0, includeAllChannels)
      // The window is encoded with pubDateAdapter, the adapter of the first column in the COALESCE
      // it is compared with.
      bindLong(ids.size + 1, itemAdapter.pubDateAdapter.encode(fromDate))
      bindLong(ids.size + 2, itemAdapter.pubDateAdapter.encode(toDate))
      bindBoolean(ids.size + 3, includeUndated)
    }

    override fun toString(): String = "Item.sq:allIds"
  }

  /**
   * Fixed SQL, so a numeric identifier is passed. byId's mapper reads the 20 columns by position,
   * so this SELECT and that mapper must change together. An unknown id gives an empty result.
   */
  public inner class ByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("item", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-2105214354, """
    |SELECT item.id, item.channelId, item.title, item.description, item.prunedDescription, item.link, item.guid, item.pubDate, item.image, item.read, item.favorite, item.enclosures, item.prunedTitle, item.deleted, item.created, item.comments, item.updated, item.itunesDuration, item.outlines, item.commentsCount
    |  FROM item
    |  WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, id)
    }

    override fun toString(): String = "Item.sq:byId"
  }

  /**
   * Joins each item with its channel and a completed download. The inner JOINs drop items that
   * have no channel row, or no download at progress 100 with a localPath.
   */
  public inner class DownloadQuery<out T : Any>(
    public val itemIdFilter: String,
    public val channelIds: Collection<String>,
    public val includeAllChannels: Boolean,
    public val mimeTypes: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on all three joined tables, so a finishing download or a channel edit re-runs it,
     * not only item writes.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("item", "channel", "itemDownload", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("item", "channel", "itemDownload", listener = listener)
    }

    /**
     * itemIdFilter is bound to both LIKE tests, on the pruned title and the pruned description, so
     * its LIKE wildcards apply to both. The channel list has the same OR ? bypass as allIds, but
     * the mime type list has none, so only the listed types are returned.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
          |SELECT
          |    item.id AS itemId,
          |    channel.id AS channelId,
          |    COALESCE(channel.customTitle, channel.title) AS channelTitle,
          |    channel.link AS channelLink,
          |    channel.url AS channelUrl,
          |    channel.image AS channelImage,
          |    item.prunedTitle AS itemPrunedTitle,
          |    item.prunedDescription AS itemPrunedDescription,
          |    item.description AS itemDescription,
          |    item.image AS itemImage,
          |    COALESCE(item.pubDate, item.created) AS itemPubDate,
          |    item.outlines AS itemOutlines,
          |    channel.image AS channelImage,
          |    channel.description AS channelDescription,
          |    itemDownload.mimeType AS mimeType,
          |    itemDownload.url AS url,
          |    itemDownload.localPath AS localPath,
          |    itemDownload.positionMs AS positionMs,
          |    itemDownload.length AS length
          |  FROM item
          |  JOIN channel
          |    ON channel.id = item.channelId
          |  JOIN itemDownload
          |    ON itemDownload.itemId = item.id AND itemDownload.progress = 100 AND itemDownload.localPath IS NOT NULL
          |  WHERE item.deleted IS NULL
          |    AND (itemPrunedTitle LIKE ? OR item.prunedDescription LIKE ?)
          |    AND (item.channelId IN ${createArguments(count = channelIds.size)} OR ?)
          |    AND itemDownload.mimeType IN ${createArguments(count = mimeTypes.size)}
          |    AND itemDownload.localPath IS NOT NULL
          |    AND itemDownload.mimeType IS NOT NULL
          """.trimMargin(), mapper, channelIds.size + 3 + mimeTypes.size) {
      // Layout with c channel ids and m mime types: 0 and 1 hold the filter, 2 to c+1 the
      // channels, c+2 the flag, and c+3 onward the mime types, for c+3+m parameters. Example: c=2
      // and m=1 put the channels at 2 and 3, the flag at 4 and the mime type at 5, a count of 6.
      bindString(0, itemIdFilter)
      bindString(1, itemIdFilter)
      var idx = 0
      channelIds.forEach { bindString(2 + idx++, it) }
      bindBoolean(channelIds.size + 2, includeAllChannels)
      // idx is reset so the mime type offsets start right after the flag.
      idx = 0
      mimeTypes.forEach { bindString(channelIds.size + 3 + idx++, it) }
    }

    override fun toString(): String = "Item.sq:download"
  }

  /**
   * The IN subquery keeps only ids with a finished download, which is why itemDownload is among
   * the listened tables.
   */
  public inner class DownloadedCountQuery<out T : Any>(
    public val channelIds: Collection<String>,
    public val includeAllChannels: Boolean,
    public val fromDate: Instant,
    public val toDate: Instant,
    public val includeUndated: Boolean,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("item", "itemDownload", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("item", "itemDownload", listener = listener)
    }

    /**
     * The window and the flags work as in allIds; only the download subquery is added.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
          |SELECT COUNT(id)
          |  FROM item
          |  WHERE deleted IS NULL
          |    AND id IN (SELECT itemId FROM itemDownload WHERE progress = 100 AND localPath IS NOT NULL)
          |    AND (channelId IN ${createArguments(count = channelIds.size)} OR ?)
          |    AND ((COALESCE(item.pubDate, item.created) BETWEEN ? AND ?) OR ?)
          """.trimMargin(), mapper, channelIds.size + 4) {
      var idx = 0
      channelIds.forEach { bindString(idx++, it) }
      bindBoolean(channelIds.size + 0, includeAllChannels)
      bindLong(channelIds.size + 1, itemAdapter.pubDateAdapter.encode(fromDate))
      bindLong(channelIds.size + 2, itemAdapter.pubDateAdapter.encode(toDate))
      bindBoolean(channelIds.size + 3, includeUndated)
    }

    override fun toString(): String = "Item.sq:downloadedCount"
  }

  public inner class FavoriteCountQuery<out T : Any>(
    public val channelIds: Collection<String>,
    public val includeAllChannels: Boolean,
    public val fromDate: Instant,
    public val toDate: Instant,
    public val includeUndated: Boolean,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("item", listener = listener)
    }

    /**
     * favorite IS NOT NULL keeps unfavored rows out of the count even when includeUndated bypasses
     * the window.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
          |SELECT COUNT(id)
          |  FROM item
          |  WHERE deleted IS NULL
          |    AND favorite IS NOT NULL
          |    AND (channelId IN ${createArguments(count = channelIds.size)} OR ?)
          |    AND ((item.favorite BETWEEN ? AND ?) OR ?)
          """.trimMargin(), mapper, channelIds.size + 4) {
      var idx = 0
      channelIds.forEach { bindString(idx++, it) }
      bindBoolean(channelIds.size + 0, includeAllChannels)
      // The bounds go through favoriteAdapter because they are compared with item.favorite.
      bindLong(channelIds.size + 1, itemAdapter.favoriteAdapter.encode(fromDate))
      bindLong(channelIds.size + 2, itemAdapter.favoriteAdapter.encode(toDate))
      bindBoolean(channelIds.size + 3, includeUndated)
    }

    override fun toString(): String = "Item.sq:favoriteCount"
  }

  /**
   * Fixed SQL with one parameter, so a numeric identifier is passed.
   */
  public inner class ItemByDeletedLessQuery<out T : Any>(
    public val deletedBefore: Instant,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("item", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(725904140, """
    |SELECT
    |  id AS itemId,
    |  channelId AS channelId
    |  FROM item
    |  WHERE deleted < ?
    """.trimMargin(), mapper, 1) {
      // deletedBefore is non-null and is encoded with deletedAdapter to match the deleted column.
      bindLong(0, itemAdapter.deletedAdapter.encode(deletedBefore))
    }

    override fun toString(): String = "Item.sq:itemByDeletedLess"
  }

  /**
   * title and prunedTitle decide the operator written into the SQL as well as the values bound.
   */
  public inner class PossibleDuplicateQuery<out T : Any>(
    public val guid: String?,
    public val link: String?,
    public val channelId: String,
    public val title: String?,
    public val prunedTitle: String?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("item", listener = listener)
    }

    /**
     * guid and link must both match with =, and a NULL bound there matches no row. AND binds
     * tighter than OR, so the tail reads: same channel, or (title non-null and equal), or
     * (prunedTitle non-null and equal). When title is null the SQL uses IS, and "title IS NOT NULL
     * AND title IS NULL" never holds, so that branch drops out. Because the text varies this way,
     * the identifier is null. LIMIT 1 returns at most one id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT id
    |  FROM item
    |  WHERE guid = ? AND link = ? AND (channelId = ? OR (title IS NOT NULL AND title ${if (title == null) "IS" else "="} ? OR prunedTitle IS NOT NULL AND prunedTitle ${if (prunedTitle == null) "IS" else "="} ?))
    |  LIMIT 1
    """.trimMargin(), mapper, 5) {
      // Five parameters in SQL order; title and prunedTitle are bound even when null, because the
      // IS form still contains a ? marker.
      bindString(0, guid)
      bindString(1, link)
      bindString(2, channelId)
      bindString(3, title)
      bindString(4, prunedTitle)
    }

    override fun toString(): String = "Item.sq:possibleDuplicate"
  }

  /**
   * read IS NOT NULL keeps unread rows out even when includeUndated bypasses the window.
   */
  public inner class ReadCountQuery<out T : Any>(
    public val channelIds: Collection<String>,
    public val includeAllChannels: Boolean,
    public val fromDate: Instant,
    public val toDate: Instant,
    public val includeUndated: Boolean,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("item", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
          |SELECT COUNT(id)
          |  FROM item
          |  WHERE deleted IS NULL
          |    AND read IS NOT NULL
          |    AND (channelId IN ${createArguments(count = channelIds.size)} OR ?)
          |    AND ((item.read BETWEEN ? AND ?) OR ?)
          """.trimMargin(), mapper, channelIds.size + 4) {
      var idx = 0
      channelIds.forEach { bindString(idx++, it) }
      bindBoolean(channelIds.size + 0, includeAllChannels)
      // The bounds go through readAdapter because they are compared with item.read.
      bindLong(channelIds.size + 1, itemAdapter.readAdapter.encode(fromDate))
      bindLong(channelIds.size + 2, itemAdapter.readAdapter.encode(toDate))
      bindBoolean(channelIds.size + 3, includeUndated)
    }

    override fun toString(): String = "Item.sq:readCount"
  }

  /**
   * Same channel and date filters as allIds, but it keeps only unread rows and returns only the id
   * column.
   */
  public inner class UnreadIdsQuery<out T : Any>(
    public val channelIds: Collection<String>,
    public val includeAllChannels: Boolean,
    public val fromDate: Instant,
    public val toDate: Instant,
    public val includeUndated: Boolean,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("item", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("item", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
          |SELECT id
          |  FROM item
          |  WHERE deleted IS NULL
          |    AND read IS NULL
          |    AND (channelId IN ${createArguments(count = channelIds.size)} OR ?)
          |    AND ((COALESCE(item.pubDate, item.created) BETWEEN ? AND ?) OR ?)
          """.trimMargin(), mapper, channelIds.size + 4) {
      // Same layout as allIds: channel ids first, then the flag, the two bounds and the date flag,
      // for channelIds.size + 4 parameters.
      var idx = 0
      channelIds.forEach { bindString(idx++, it) }
      bindBoolean(channelIds.size + 0, includeAllChannels)
      bindLong(channelIds.size + 1, itemAdapter.pubDateAdapter.encode(fromDate))
      bindLong(channelIds.size + 2, itemAdapter.pubDateAdapter.encode(toDate))
      bindBoolean(channelIds.size + 3, includeUndated)
    }

    override fun toString(): String = "Item.sq:unreadIds"
  }
}

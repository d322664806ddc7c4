/*
 * Runs every SQL statement on the item table for the ItemQueries interface, using an SqlDriver
 * from SQLDelight. Reads with a fixed SQL text use the plain Query constructor. Reads with
 * arguments use private inner Query subclasses whose execute binds those arguments each time the
 * query runs. Each kind of read keeps a list of its live Query instances. Every write method runs
 * its statement and then calls notifyQueries with the same fifteen lists, reached through
 * database, so that listeners re-query. Column indices read from cursors must stay in step with
 * the table's column order.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.vanniktech.feature.rssreader.Enclosures
import com.vanniktech.feature.rssreader.Item
import com.vanniktech.feature.rssreader.ItemByDeletedLess
import com.vanniktech.feature.rssreader.ItemChannelDummyQuery
import com.vanniktech.feature.rssreader.ItemImage
import com.vanniktech.feature.rssreader.ItemMetaData
import com.vanniktech.feature.rssreader.ItemQueries
import com.vanniktech.feature.rssreader.OPML
import com.vanniktech.feature.rssreader.Outlines
import com.vanniktech.feature.rssreader.PrunedTitleById
import com.vanniktech.feature.rssreader.UnreadItems
import kotlinx.datetime.Instant

/**
 * Extends TransacterImpl, which supplies notifyQueries and createArguments. database reaches this
 * group's and other groups' listener lists when notifying.
 */
internal class ItemQueriesImpl(
  internal val database: QueryWrapperImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver),
  ItemQueries {
  /**
   * Each of these lists belongs to one read method and is handed to every Query that method
   * creates. A Query adds itself to its list while it has listeners, and notifyQueries walks the
   * lists after a write. copyOnWriteList allows a listener to be added or removed while a
   * notification is iterating the same list.
   */
  internal val favoriteCount: MutableList<Query<*>> = copyOnWriteList()

  internal val readCount: MutableList<Query<*>> = copyOnWriteList()

  internal val unreadCount: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Holds UnreadIdsQuery instances that may each carry different channel arguments; a single
   * notification re-runs all of them.
   */
  internal val unreadIds: MutableList<Query<*>> = copyOnWriteList()

  internal val all: MutableList<Query<*>> = copyOnWriteList()

  internal val unreadItems: MutableList<Query<*>> = copyOnWriteList()

  internal val prunedTitleById: MutableList<Query<*>> = copyOnWriteList()

  internal val itemMetaData: MutableList<Query<*>> = copyOnWriteList()

  internal val itemImage: MutableList<Query<*>> = copyOnWriteList()

  internal val idByGuid: MutableList<Query<*>> = copyOnWriteList()

  internal val possibleDuplicate: MutableList<Query<*>> = copyOnWriteList()

  internal val itemByDeletedLess: MutableList<Query<*>> = copyOnWriteList()

  internal val itemChannelDummyQuery: MutableList<Query<*>> = copyOnWriteList()

  /**
   * COUNT always yields exactly one row, so the non-null assertion on column 0 holds even when
   * nothing matches, in which case the count is 0. This counts items that are not soft-deleted and
   * carry a favorite timestamp.
   */
  override fun favoriteCount(): Query<Long> = Query(-1_188_542_025, favoriteCount, driver, "Item.sq", "favoriteCount", """
  |SELECT COUNT(id)
  |  FROM item
  |  WHERE deleted IS NULL
  |    AND favorite IS NOT NULL
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts non-deleted items that have a read timestamp. Together with unreadCount it covers every
   * non-deleted item, since read is either null or set.
   */
  override fun readCount(): Query<Long> = Query(-412_764_163, readCount, driver, "Item.sq", "readCount", """
  |SELECT COUNT(id)
  |  FROM item
  |  WHERE deleted IS NULL
  |    AND read IS NOT NULL
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Example: items A and B are read; C is unread and deleted; D and E are unread. This gives
   * readCount 2 and unreadCount 2, because C is excluded from both.
   */
  override fun unreadCount(): Query<Long> = Query(1_476_189_316, unreadCount, driver, "Item.sq", "unreadCount", """
  |SELECT COUNT(id)
  |  FROM item
  |  WHERE deleted IS NULL
  |      AND read IS NULL
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * channelIdsEmpty lets a caller ask for unread ids across every channel; UnreadIdsQuery shows
   * how the two arguments combine.
   */
  override fun unreadIds(channelIds: Collection<String>, channelIdsEmpty: Boolean): Query<String> = UnreadIdsQuery(channelIds, channelIdsEmpty) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Maps a SELECT * row by position, so these indices must follow the table's column order, the
   * same order upsert binds. Columns 0, 1, 2, 5 and 6 are asserted non-null. itunesDuration is
   * read as a Long and narrowed with toInt, which keeps only the low 32 bits of a larger value.
   */
  override fun <T : Any> all(mapper: (
    id: String,
    channelId: String,
    title: String,
    prunedTitle: String?,
    description: String?,
    link: String,
    guid: String,
    pubDate: Instant?,
    image: String?,
    created: Instant?,
    read: Instant?,
    enclosures: Enclosures?,
    prunedDescription: String?,
    favorite: Instant?,
    deleted: Instant?,
    comments: String?,
    updated: Instant?,
    itunesDuration: Int?,
    outlines: Outlines?
  ) -> T): Query<T> = Query(1_733_203_845, all, driver, "Item.sq", "all", """
  |SELECT *
  |  FROM item
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getInstant(7),
      cursor.getString(8),
      cursor.getInstant(9),
      cursor.getInstant(10),
      cursor.getEnclosures(11),
      cursor.getString(12),
      cursor.getInstant(13),
      cursor.getInstant(14),
      cursor.getString(15),
      cursor.getInstant(16),
      cursor.getLong(17)?.toInt(),
      cursor.getOutlines(18)
    )
  }

  /**
   * Passes every column to the Item constructor in column order. Adding a column means changing
   * the mapper's parameters, this lambda and the index list above together.
   */
  override fun all(): Query<Item> = all { id, channelId, title, prunedTitle, description,
      link, guid, pubDate, image, created, read, enclosures, prunedDescription,
      favorite, deleted, comments, updated, itunesDuration, outlines ->
    Item(
      id,
      channelId,
      title,
      prunedTitle,
      description,
      link,
      guid,
      pubDate,
      image,
      created,
      read,
      enclosures,
      prunedDescription,
      favorite,
      deleted,
      comments,
      updated,
      itunesDuration,
      outlines
    )
  }

  /**
   * Yields one row per channel that has at least one item, because the inner JOIN starting from
   * item drops channels with no items. numberOfUnread counts the channel's items that are neither
   * read nor deleted; for example, one read, one deleted-unread and two unread items give 2. title
   * prefers the directory name, then customTitle, then title. identifier is directoryId when set,
   * so channels in one directory appear as separate rows sharing it. Grouping by channel.id leaves
   * channelIds holding that one id.
   */
  override fun <T : Any> unreadItems(mapper: (
    numberOfUnread: Long?,
    title: String?,
    url: String,
    identifier: String,
    channelIds: String?
  ) -> T): Query<T> = Query(1_481_863_989, unreadItems, driver, "Item.sq", "unreadItems",
      """
      |SELECT
      |  COALESCE(SUM(CASE WHEN item.read IS NULL AND item.deleted IS NULL THEN 1 ELSE 0 END), 0) AS numberOfUnread,
      |  COALESCE(directory.name, channel.customTitle, channel.title) AS title,
      |  channel.url AS url,
      |  COALESCE(channel.directoryId, channel.id) AS identifier,
      |  GROUP_CONCAT(DISTINCT channel.id) AS channelIds
      |  FROM item
      |  JOIN channel
      |   ON item.channelId = channel.id
      |  LEFT JOIN directory
      |   ON channel.directoryId = directory.id
      |  GROUP BY channel.id
      |  ORDER BY directory.name COLLATE NOCASE ASC, COALESCE(channel.customTitle, channel.title) COLLATE NOCASE ASC
      """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0),
      cursor.getString(1),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)
    )
  }

  /**
   * Rows come sorted by directory name, then by channel display title, both ignoring case.
   * Channels without a directory have a NULL name, which SQLite sorts first in ascending order.
   */
  override fun unreadItems(): Query<UnreadItems> = unreadItems { numberOfUnread, title, url,
      identifier, channelIds ->
    UnreadItems(
      numberOfUnread,
      title,
      url,
      identifier,
      channelIds
    )
  }

  /**
   * No matching id gives an empty result. A matching row with a null prunedTitle gives one row
   * holding null.
   */
  override fun <T : Any> prunedTitleById(id: String, mapper: (prunedTitle: String?) -> T): Query<T>
      = PrunedTitleByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)
    )
  }

  override fun prunedTitleById(id: String): Query<PrunedTitleById> = prunedTitleById(id) { prunedTitle ->
    PrunedTitleById(
      prunedTitle
    )
  }

  /**
   * Returns the item's prunedTitle and outlines together with its channel's display title. All
   * three values reach the mapper as nullable.
   */
  override fun <T : Any> itemMetaData(id: String, mapper: (
    prunedTitle: String?,
    outlines: Outlines?,
    channelTitle: String?
  ) -> T): Query<T> = ItemMetaDataQuery(id) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getOutlines(1),
      cursor.getString(2)
    )
  }

  override fun itemMetaData(id: String): Query<ItemMetaData> = itemMetaData(id) { prunedTitle,
      outlines, channelTitle ->
    ItemMetaData(
      prunedTitle,
      outlines,
      channelTitle
    )
  }

  /**
   * image may be null while channelUrl is asserted non-null. Both come from one joined row, so an
   * item whose channelId matches no channel yields no result at all.
   */
  override fun <T : Any> itemImage(id: String, mapper: (
    image: String?,
    channelUrl: String
  ) -> T): Query<T> = ItemImageQuery(id) { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)!!
    )
  }

  override fun itemImage(id: String): Query<ItemImage> = itemImage(id) { image, channelUrl ->
    ItemImage(
      image,
      channelUrl
    )
  }

  /**
   * Returns at most one id for a guid within one channel; the same guid under another channel does
   * not match.
   */
  override fun idByGuid(guid: String, channelId: String): Query<String> = IdByGuidQuery(guid, channelId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Looks in the same channel for an item with the same guid and link and with either the same
   * title or the same prunedTitle. It returns that item's id, or nothing.
   */
  override fun possibleDuplicate(
    guid: String,
    link: String,
    title: String,
    prunedTitle: String?,
    channelId: String
  ): Query<String> = PossibleDuplicateQuery(guid, link, title, prunedTitle, channelId) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * Lists the id and channelId of items whose deleted timestamp is earlier than the argument;
   * ItemByDeletedLessQuery covers the null cases.
   */
  override fun <T : Any> itemByDeletedLess(deleted: Instant?, mapper: (
    itemId: String,
    channelId: String
  ) -> T): Query<T> = ItemByDeletedLessQuery(deleted) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!
    )
  }

  override fun itemByDeletedLess(deleted: Instant?): Query<ItemByDeletedLess> = itemByDeletedLess(deleted) { itemId, channelId ->
    ItemByDeletedLess(
      itemId,
      channelId
    )
  }

  // One parameter per column of item followed by one per column of channel.
  override fun <T : Any> itemChannelDummyQuery(mapper: (
    String,
    String,
    String,
    String?,
    String?,
    String,
    String,
    Instant?,
    String?,
    Instant?,
    Instant?,
    Enclosures?,
    String?,
    Instant?,
    Instant?,
    String?,
    Instant?,
    Int?,
    Outlines?,
    String,
    OPML.Opml?,
    String,
    String,
    Instant,
    Instant?,
    Instant?,
    Instant?,
    String?,
    Instant?,
    String?,
    String?,
    String?,
    String?,
    Instant?,
    String?,
    String?,
    String?,
    Instant?,
    Instant?,
    Long,
    Long,
    Boolean
  ) -> T): Query<T> = Query(-417_146_764, itemChannelDummyQuery, driver, "Item.sq", "itemChannelDummyQuery", """
  |SELECT *
  |  FROM item
  |  JOIN channel ON item.channelId = channel.id
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getInstant(7),
      cursor.getString(8),
      cursor.getInstant(9),
      cursor.getInstant(10),
      cursor.getEnclosures(11),
      cursor.getString(12),
      cursor.getInstant(13),
      cursor.getInstant(14),
      cursor.getString(15),
      cursor.getInstant(16),
      cursor.getLong(17)?.toInt(),
      cursor.getOutlines(18),
      cursor.getString(19)!!,
      cursor.getOPML_Opml(20),
      cursor.getString(21)!!,
      cursor.getString(22)!!,
      cursor.getInstant(23)!!,
      cursor.getInstant(24),
      cursor.getInstant(25),
      cursor.getInstant(26),
      cursor.getString(27),
      cursor.getInstant(28),
      cursor.getString(29),
      cursor.getString(30),
      cursor.getString(31),
      cursor.getString(32),
      cursor.getInstant(33),
      cursor.getString(34),
      cursor.getString(35),
      cursor.getString(36),
      cursor.getInstant(37),
      cursor.getInstant(38),
      cursor.getLong(39)!!,
      cursor.getLong(40)!!,
      cursor.getLong(41)!! == 1L
    )
  }

  /**
   * The constructor reference compiles only while ItemChannelDummyQuery's parameters have the
   * mapper's types in the same order: all item columns, then all channel columns. In that order,
   * the final channel column is stored as a number and becomes true only when it equals 1.
   */
  override fun itemChannelDummyQuery(): Query<ItemChannelDummyQuery> = itemChannelDummyQuery(::ItemChannelDummyQuery)

  override fun insert(
    id: String,
    channelId: String,
    title: String,
    prunedTitle: String?,
    description: String?,
    prunedDescription: String?,
    link: String,
    guid: String,
    pubDate: Instant?,
    image: String?,
    enclosures: Enclosures?,
    created: Instant?,
    comments: String?,
    updated: Instant?,
    itunesDuration: Int?,
    outlines: Outlines?
  ) {
    // The column list is explicit, so read, favorite and deleted are not written here and take the
    // table's own values for them. A clash on a unique constraint makes this plain INSERT fail,
    // unlike upsert. The 16 is the placeholder count and must equal the number of binds below.
    driver.execute(10_103_381, """
        |INSERT INTO item(id, channelId, title, prunedTitle, description, prunedDescription, link, guid, pubDate, image, enclosures, created, comments, updated, itunesDuration, outlines)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 16) {
          bindString(1, id)
          bindString(2, channelId)
          bindString(3, title)
          bindString(4, prunedTitle)
          bindString(5, description)
          bindString(6, prunedDescription)
          bindString(7, link)
          bindString(8, guid)
          bindInstant(9, pubDate)
          bindString(10, image)
          bindEnclosures(11, enclosures)
          bindInstant(12, created)
          bindString(13, comments)
          bindInstant(14, updated)
          // The Int is widened to Long for storage; all() narrows it back.
          bindLong(15, itunesDuration?.toLong())
          bindOutlines(16, outlines)
        }
    // After the write, each Query in the listed lists is told its data changed, so its listeners
    // re-run it. Inside a transaction, TransacterImpl holds these notifications until the
    // transaction completes. The lambda builds the combined list only when called, so queries that
    // gained listeners in the meantime are included.
    notifyQueries(10_103_381) {
      // Every write in this class passes this same list: all thirteen item lists plus
      // downloadedItemDownloadCount and channelDirectoryStats from two other query groups. As a
      // result, even a favorite change re-runs unreadCount listeners.
      database.itemQueries.possibleDuplicate +
          database.itemQueries.itemImage +
          database.itemDownloadQueries.downloadedItemDownloadCount +
          database.itemQueries.favoriteCount +
          database.itemQueries.unreadIds +
          database.itemQueries.idByGuid +
          database.itemQueries.itemChannelDummyQuery +
          database.itemQueries.readCount +
          database.itemQueries.itemByDeletedLess +
          database.channelQueries.channelDirectoryStats +
          database.itemQueries.unreadCount +
          database.itemQueries.unreadItems +
          database.itemQueries.all +
          database.itemQueries.itemMetaData +
          database.itemQueries.prunedTitleById
    }
  }

  /**
   * Without a column list, INSERT OR REPLACE fills all nineteen columns. When the row clashes on a
   * unique constraint, the old row is removed and this one is written in full, including read,
   * favorite and deleted.
   */
  override fun upsert(item: Item) {
    driver.execute(355_500_235, """
        |INSERT OR REPLACE INTO item
        |  VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 19) {
          // The binding order must match the table's column order, the same order in which all()
          // reads indices 0 to 18; prunedDescription therefore sits at 13, not next to
          // description.
          bindString(1, item.id)
          bindString(2, item.channelId)
          bindString(3, item.title)
          bindString(4, item.prunedTitle)
          bindString(5, item.description)
          bindString(6, item.link)
          bindString(7, item.guid)
          bindInstant(8, item.pubDate)
          bindString(9, item.image)
          bindInstant(10, item.created)
          bindInstant(11, item.read)
          bindEnclosures(12, item.enclosures)
          bindString(13, item.prunedDescription)
          bindInstant(14, item.favorite)
          bindInstant(15, item.deleted)
          bindString(16, item.comments)
          bindInstant(17, item.updated)
          bindLong(18, item.itunesDuration?.toLong())
          bindOutlines(19, item.outlines)
        }
    notifyQueries(355_500_235) {
      database.itemQueries.possibleDuplicate +
          database.itemQueries.itemImage +
          database.itemDownloadQueries.downloadedItemDownloadCount +
          database.itemQueries.favoriteCount +
          database.itemQueries.unreadIds +
          database.itemQueries.idByGuid +
          database.itemQueries.itemChannelDummyQuery +
          database.itemQueries.readCount +
          database.itemQueries.itemByDeletedLess +
          database.channelQueries.channelDirectoryStats +
          database.itemQueries.unreadCount +
          database.itemQueries.unreadItems +
          database.itemQueries.all +
          database.itemQueries.itemMetaData +
          database.itemQueries.prunedTitleById
    }
  }

  /**
   * Leaves channelId, created, read, favorite and deleted as they were, so an item's read,
   * favorite and deletion state survive this update. An id that matches no row changes nothing but
   * still notifies.
   */
  override fun update(
    title: String,
    prunedTitle: String?,
    description: String?,
    prunedDescription: String?,
    link: String,
    guid: String,
    pubDate: Instant?,
    image: String?,
    enclosures: Enclosures?,
    comments: String?,
    updated: Instant?,
    itunesDuration: Int?,
    outlines: Outlines?,
    id: String
  ) {
    driver.execute(355_049_573, """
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
        |    updated = ?,
        |    itunesDuration = ?,
        |    outlines = ?
        |  WHERE id = ?
        """.trimMargin(), 14) {
          bindString(1, title)
          bindString(2, prunedTitle)
          bindString(3, description)
          bindString(4, prunedDescription)
          bindString(5, link)
          bindString(6, guid)
          bindInstant(7, pubDate)
          bindString(8, image)
          bindEnclosures(9, enclosures)
          bindString(10, comments)
          bindInstant(11, updated)
          bindLong(12, itunesDuration?.toLong())
          bindOutlines(13, outlines)
          // id binds last because its WHERE placeholder follows the thirteen SET placeholders.
          bindString(14, id)
        }
    notifyQueries(355_049_573) {
      database.itemQueries.possibleDuplicate +
          database.itemQueries.itemImage +
          database.itemDownloadQueries.downloadedItemDownloadCount +
          database.itemQueries.favoriteCount +
          database.itemQueries.unreadIds +
          database.itemQueries.idByGuid +
          database.itemQueries.itemChannelDummyQuery +
          database.itemQueries.readCount +
          database.itemQueries.itemByDeletedLess +
          database.channelQueries.channelDirectoryStats +
          database.itemQueries.unreadCount +
          database.itemQueries.unreadItems +
          database.itemQueries.all +
          database.itemQueries.itemMetaData +
          database.itemQueries.prunedTitleById
    }
  }

  /**
   * Sets one read instant on every listed id in a single statement; a null read marks them all
   * unread.
   */
  override fun markAsRead(read: Instant?, id: Collection<String>) {
    // createArguments turns the count into a placeholder list such as (?,?,?) for three ids. An
    // empty collection yields (), which SQLite accepts and which matches no row.
    val idsIndexes = createArguments(count = id.size)
    // The identifier is null because the SQL text changes with the number of ids, and a null
    // identifier tells the driver not to reuse a cached statement. The parameter count is one for
    // read plus one per id.
    driver.execute(null, """
    |UPDATE item
    |  SET read = ?
    |  WHERE id IN $idsIndexes
    """.trimMargin(), 1 + id.size) {
      bindInstant(1, read)
      // Ids start at position 2 because position 1 holds read; for ids x and y, read binds at 1, x
      // at 2 and y at 3.
      id.forEachIndexed { index, id_ ->
        bindString(index + 2, id_)
      }
    }
    notifyQueries(1_137_610_673) {
      database.itemQueries.possibleDuplicate +
          database.itemQueries.itemImage +
          database.itemDownloadQueries.downloadedItemDownloadCount +
          database.itemQueries.favoriteCount +
          database.itemQueries.unreadIds +
          database.itemQueries.idByGuid +
          database.itemQueries.itemChannelDummyQuery +
          database.itemQueries.readCount +
          database.itemQueries.itemByDeletedLess +
          database.channelQueries.channelDirectoryStats +
          database.itemQueries.unreadCount +
          database.itemQueries.unreadItems +
          database.itemQueries.all +
          database.itemQueries.itemMetaData +
          database.itemQueries.prunedTitleById
    }
  }

  /**
   * Clears read on a single item with a fixed statement, which has the same effect as markAsRead
   * with null and that one id.
   */
  override fun markAsUnread(id: String) {
    driver.execute(-1_878_094_070, """
        |UPDATE item
        |  SET read = NULL
        |  WHERE id = ?
        """.trimMargin(), 1) {
          bindString(1, id)
        }
    notifyQueries(-1_878_094_070) {
      database.itemQueries.possibleDuplicate +
          database.itemQueries.itemImage +
          database.itemDownloadQueries.downloadedItemDownloadCount +
          database.itemQueries.favoriteCount +
          database.itemQueries.unreadIds +
          database.itemQueries.idByGuid +
          database.itemQueries.itemChannelDummyQuery +
          database.itemQueries.readCount +
          database.itemQueries.itemByDeletedLess +
          database.channelQueries.channelDirectoryStats +
          database.itemQueries.unreadCount +
          database.itemQueries.unreadItems +
          database.itemQueries.all +
          database.itemQueries.itemMetaData +
          database.itemQueries.prunedTitleById
    }
  }

  /**
   * A null favorite clears the flag, the same effect as unmarkAsFavorite.
   */
  override fun markAsFavorite(favorite: Instant?, id: String) {
    driver.execute(137_132_599, """
        |UPDATE item
        |  SET favorite = ?
        |  WHERE id = ?
        """.trimMargin(), 2) {
          bindInstant(1, favorite)
          bindString(2, id)
        }
    notifyQueries(137_132_599) {
      database.itemQueries.possibleDuplicate +
          database.itemQueries.itemImage +
          database.itemDownloadQueries.downloadedItemDownloadCount +
          database.itemQueries.favoriteCount +
          database.itemQueries.unreadIds +
          database.itemQueries.idByGuid +
          database.itemQueries.itemChannelDummyQuery +
          database.itemQueries.readCount +
          database.itemQueries.itemByDeletedLess +
          database.channelQueries.channelDirectoryStats +
          database.itemQueries.unreadCount +
          database.itemQueries.unreadItems +
          database.itemQueries.all +
          database.itemQueries.itemMetaData +
          database.itemQueries.prunedTitleById
    }
  }

  /**
   * Once favorite is null, the item leaves favoriteCount and becomes eligible again for the three
   * updateDeletedBy methods below.
   */
  override fun unmarkAsFavorite(id: String) {
    driver.execute(-1_295_379_952, """
        |UPDATE item
        |  SET favorite = NULL
        |  WHERE id = ?
        """.trimMargin(), 1) {
          bindString(1, id)
        }
    notifyQueries(-1_295_379_952) {
      database.itemQueries.possibleDuplicate +
          database.itemQueries.itemImage +
          database.itemDownloadQueries.downloadedItemDownloadCount +
          database.itemQueries.favoriteCount +
          database.itemQueries.unreadIds +
          database.itemQueries.idByGuid +
          database.itemQueries.itemChannelDummyQuery +
          database.itemQueries.readCount +
          database.itemQueries.itemByDeletedLess +
          database.channelQueries.channelDirectoryStats +
          database.itemQueries.unreadCount +
          database.itemQueries.unreadItems +
          database.itemQueries.all +
          database.itemQueries.itemMetaData +
          database.itemQueries.prunedTitleById
    }
  }

  /**
   * Removes rows outright rather than setting deleted; nothing is bound, hence the zero parameter
   * count.
   */
  override fun deleteAll() {
    driver.execute(367_934_170, """DELETE FROM item""", 0)
    notifyQueries(367_934_170) {
      database.itemQueries.possibleDuplicate +
          database.itemQueries.itemImage +
          database.itemDownloadQueries.downloadedItemDownloadCount +
          database.itemQueries.favoriteCount +
          database.itemQueries.unreadIds +
          database.itemQueries.idByGuid +
          database.itemQueries.itemChannelDummyQuery +
          database.itemQueries.readCount +
          database.itemQueries.itemByDeletedLess +
          database.channelQueries.channelDirectoryStats +
          database.itemQueries.unreadCount +
          database.itemQueries.unreadItems +
          database.itemQueries.all +
          database.itemQueries.itemMetaData +
          database.itemQueries.prunedTitleById
    }
  }

  /**
   * Hard-deletes every item of one channel. An unknown channelId deletes nothing but still
   * notifies every listed query.
   */
  override fun deleteByChannelId(channelId: String) {
    driver.execute(1_236_127_520, """
        |DELETE FROM item
        |  WHERE channelId = ?
        """.trimMargin(), 1) {
          bindString(1, channelId)
        }
    notifyQueries(1_236_127_520) {
      database.itemQueries.possibleDuplicate +
          database.itemQueries.itemImage +
          database.itemDownloadQueries.downloadedItemDownloadCount +
          database.itemQueries.favoriteCount +
          database.itemQueries.unreadIds +
          database.itemQueries.idByGuid +
          database.itemQueries.itemChannelDummyQuery +
          database.itemQueries.readCount +
          database.itemQueries.itemByDeletedLess +
          database.channelQueries.channelDirectoryStats +
          database.itemQueries.unreadCount +
          database.itemQueries.unreadItems +
          database.itemQueries.all +
          database.itemQueries.itemMetaData +
          database.itemQueries.prunedTitleById
    }
  }

  override fun deleteByIds(id: Collection<String>) {
    // Uses the same placeholder scheme as markAsRead, with no leading value, so ids bind from
    // position 1. An empty collection deletes nothing.
    val idsIndexes = createArguments(count = id.size)
    driver.execute(null, """
    |DELETE FROM item
    |  WHERE id IN $idsIndexes
    """.trimMargin(), id.size) {
      id.forEachIndexed { index, id_ ->
        bindString(index + 1, id_)
      }
    }
    notifyQueries(1_398_699_482) {
      database.itemQueries.possibleDuplicate +
          database.itemQueries.itemImage +
          database.itemDownloadQueries.downloadedItemDownloadCount +
          database.itemQueries.favoriteCount +
          database.itemQueries.unreadIds +
          database.itemQueries.idByGuid +
          database.itemQueries.itemChannelDummyQuery +
          database.itemQueries.readCount +
          database.itemQueries.itemByDeletedLess +
          database.channelQueries.channelDirectoryStats +
          database.itemQueries.unreadCount +
          database.itemQueries.unreadItems +
          database.itemQueries.all +
          database.itemQueries.itemMetaData +
          database.itemQueries.prunedTitleById
    }
  }

  /**
   * Soft-deletes one item by stamping deleted. Passing null brings the item back into every query
   * here that filters on deleted IS NULL.
   */
  override fun updateDeletedById(deleted: Instant?, id: String) {
    driver.execute(2_019_856_870, """
        |UPDATE item
        |  SET deleted = ?
        |  WHERE id = ?
        """.trimMargin(), 2) {
          bindInstant(1, deleted)
          bindString(2, id)
        }
    notifyQueries(2_019_856_870) {
      database.itemQueries.possibleDuplicate +
          database.itemQueries.itemImage +
          database.itemDownloadQueries.downloadedItemDownloadCount +
          database.itemQueries.favoriteCount +
          database.itemQueries.unreadIds +
          database.itemQueries.idByGuid +
          database.itemQueries.itemChannelDummyQuery +
          database.itemQueries.readCount +
          database.itemQueries.itemByDeletedLess +
          database.channelQueries.channelDirectoryStats +
          database.itemQueries.unreadCount +
          database.itemQueries.unreadItems +
          database.itemQueries.all +
          database.itemQueries.itemMetaData +
          database.itemQueries.prunedTitleById
    }
  }

  /**
   * Stamps deleted on items that are not favorites, not yet deleted, and were read before
   * threshold. read < ? is never true when either side is null, so unread items are never touched
   * and a null threshold changes no row.
   */
  override fun updateDeletedByRead(deleted: Instant?, threshold: Instant?) {
    driver.execute(-242_493_535, """
        |UPDATE item
        |  SET deleted = ?
        |  WHERE favorite IS NULL
        |    AND deleted IS NULL
        |    AND read < ?
        """.trimMargin(), 2) {
          bindInstant(1, deleted)
          bindInstant(2, threshold)
        }
    notifyQueries(-242_493_535) {
      database.itemQueries.possibleDuplicate +
          database.itemQueries.itemImage +
          database.itemDownloadQueries.downloadedItemDownloadCount +
          database.itemQueries.favoriteCount +
          database.itemQueries.unreadIds +
          database.itemQueries.idByGuid +
          database.itemQueries.itemChannelDummyQuery +
          database.itemQueries.readCount +
          database.itemQueries.itemByDeletedLess +
          database.channelQueries.channelDirectoryStats +
          database.itemQueries.unreadCount +
          database.itemQueries.unreadItems +
          database.itemQueries.all +
          database.itemQueries.itemMetaData +
          database.itemQueries.prunedTitleById
    }
  }

  /**
   * Applies the same rule to unread items, judged by created. A null created or a null threshold
   * matches nothing, and read items are not touched.
   */
  override fun updateDeletedByUnread(deleted: Instant?, threshold: Instant?) {
    driver.execute(-1_013_343_494, """
        |UPDATE item
        |  SET deleted = ?
        |  WHERE favorite IS NULL
        |    AND deleted IS NULL
        |    AND read IS NULL
        |    AND created < ?
        """.trimMargin(), 2) {
          bindInstant(1, deleted)
          bindInstant(2, threshold)
        }
    notifyQueries(-1_013_343_494) {
      database.itemQueries.possibleDuplicate +
          database.itemQueries.itemImage +
          database.itemDownloadQueries.downloadedItemDownloadCount +
          database.itemQueries.favoriteCount +
          database.itemQueries.unreadIds +
          database.itemQueries.idByGuid +
          database.itemQueries.itemChannelDummyQuery +
          database.itemQueries.readCount +
          database.itemQueries.itemByDeletedLess +
          database.channelQueries.channelDirectoryStats +
          database.itemQueries.unreadCount +
          database.itemQueries.unreadItems +
          database.itemQueries.all +
          database.itemQueries.itemMetaData +
          database.itemQueries.prunedTitleById
    }
  }

  /**
   * Judges by updated regardless of read state, so read and unread non-favorite items can both be
   * soft-deleted; rows with a null updated never match.
   */
  override fun updateDeletedByUnused(deleted: Instant?, threshold: Instant?) {
    driver.execute(-1_013_240_543, """
        |UPDATE item
        |  SET deleted = ?
        |  WHERE favorite IS NULL
        |    AND deleted IS NULL
        |    AND updated < ?
        """.trimMargin(), 2) {
          bindInstant(1, deleted)
          bindInstant(2, threshold)
        }
    notifyQueries(-1_013_240_543) {
      database.itemQueries.possibleDuplicate +
          database.itemQueries.itemImage +
          database.itemDownloadQueries.downloadedItemDownloadCount +
          database.itemQueries.favoriteCount +
          database.itemQueries.unreadIds +
          database.itemQueries.idByGuid +
          database.itemQueries.itemChannelDummyQuery +
          database.itemQueries.readCount +
          database.itemQueries.itemByDeletedLess +
          database.channelQueries.channelDirectoryStats +
          database.itemQueries.unreadCount +
          database.itemQueries.unreadItems +
          database.itemQueries.all +
          database.itemQueries.itemMetaData +
          database.itemQueries.prunedTitleById
    }
  }

  /**
   * The SQL is built on each execute because the number of placeholders depends on channelIds. The
   * arguments are captured at construction, so a re-run after a notification queries the same
   * channels.
   */
  private inner class UnreadIdsQuery<out T : Any>(
    public val channelIds: Collection<String>,
    public val channelIdsEmpty: Boolean,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(unreadIds, mapper) {
    override fun execute(): SqlCursor {
      val channelIdsIndexes = createArguments(count = channelIds.size)
      // Example: channels a and b with channelIdsEmpty false give IN (?,?) OR ? bound to a, b and
      // 0, matching only those channels. Empty channelIds with the flag true gives IN () OR 1,
      // matching every unread, non-deleted item. Empty channelIds with the flag false matches
      // nothing.
      return driver.executeQuery(null, """
      |SELECT id
      |  FROM item
      |  WHERE deleted IS NULL
      |    AND read IS NULL
      |    AND (channelId IN $channelIdsIndexes OR ?)
      """.trimMargin(), 1 + channelIds.size) {
      // Channel ids fill positions 1 to size, which leaves the last position for the flag.
      channelIds.forEachIndexed { index, channelId ->
          bindString(index + 1, channelId)
        }
        // The trailing flag lets the query match every channel.
        bindLong(channelIds.size + 1, if (channelIdsEmpty) 1L else 0L)
      }
    }

    override fun toString(): String = "Item.sq:unreadIds"
  }

  private inner class PrunedTitleByIdQuery<out T : Any>(
        public val id: String, mapper: (SqlCursor) -> T,
      ) : Query<T>(prunedTitleById, mapper) {
    /**
     * LIMIT 1 caps the result at one row; id is bound afresh on every execution, including re-runs
     * after a notification.
     */
    override fun execute(): SqlCursor = driver.executeQuery(2_017_235_284, """
    |SELECT prunedTitle
    |  FROM item
    |  WHERE id = ?
    |  LIMIT 1
    """.trimMargin(), 1) {
          bindString(1, id)
        }

    override fun toString(): String = "Item.sq:prunedTitleById"
  }

  private inner class ItemMetaDataQuery<out T : Any>(
        public val id: String, mapper: (SqlCursor) -> T,
      ) : Query<T>(itemMetaData, mapper) {
    /**
     * The inner JOIN means an item whose channelId matches no channel returns no row; channelTitle
     * prefers customTitle over title.
     */
    override fun execute(): SqlCursor = driver.executeQuery(1_830_833_694, """
    |SELECT
    |  item.prunedTitle,
    |  item.outlines,
    |  COALESCE(channel.customTitle, channel.title) AS channelTitle
    |  FROM item
    |  JOIN channel
    |    ON item.channelId = channel.id
    |  WHERE item.id = ?
    |  LIMIT 1
    """.trimMargin(), 1) {
          bindString(1, id)
        }

    override fun toString(): String = "Item.sq:itemMetaData"
  }

  private inner class ItemImageQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(itemImage, mapper) {
    override fun execute(): SqlCursor = driver.executeQuery(-1_435_020_052, """
    |SELECT item.image, channel.url AS channelUrl
    |  FROM item
    |  JOIN channel
    |    ON channel.id = item.channelId
    |  WHERE item.id = ?
    |  LIMIT 1
    """.trimMargin(), 1) {
      bindString(1, id)
    }

    override fun toString(): String = "Item.sq:itemImage"
  }

  private inner class IdByGuidQuery<out T : Any>(
        public val guid: String,
        public val channelId: String, mapper: (SqlCursor) -> T,
      ) : Query<T>(idByGuid, mapper) {
    /**
     * guid binds first and channelId second, in the order of the WHERE placeholders.
     */
    override fun execute(): SqlCursor = driver.executeQuery(-551_322_345, """
    |SELECT id
    |  FROM item
    |  WHERE guid = ? AND channelId = ?
    |  LIMIT 1
    """.trimMargin(), 2) {
          bindString(1, guid)
          bindString(2, channelId)
        }

    override fun toString(): String = "Item.sq:idByGuid"
  }

  private inner class PossibleDuplicateQuery<out T : Any>(
        public val guid: String,
        public val link: String,
        public val title: String,
        public val prunedTitle: String?,
        public val channelId: String, mapper: (SqlCursor) -> T,
      ) : Query<T>(possibleDuplicate, mapper) {
    /**
     * The operator after prunedTitle depends on the argument. For null it becomes IS, because =
     * NULL is never true in SQL while NULL IS NULL is; so a null prunedTitle matches rows whose
     * prunedTitle is also null. Because the SQL has two forms, the identifier is null and no
     * cached statement is reused.
     */
    override fun execute(): SqlCursor = driver.executeQuery(null, """
    |SELECT id
    |  FROM item
    |  WHERE guid = ? AND link = ? AND (title = ? OR prunedTitle ${ if (prunedTitle == null) "IS" else "=" } ?) AND channelId = ?
    |  LIMIT 1
    """.trimMargin(), 5) {
          bindString(1, guid)
          bindString(2, link)
          bindString(3, title)
          // A null prunedTitle binds as SQL NULL, which can only match through the IS form chosen
          // above.
          bindString(4, prunedTitle)
          bindString(5, channelId)
        }

    override fun toString(): String = "Item.sq:possibleDuplicate"
  }

  private inner class ItemByDeletedLessQuery<out T : Any>(
        public val deleted: Instant?, mapper: (SqlCursor) -> T,
      ) : Query<T>(itemByDeletedLess, mapper) {
    /**
     * deleted < ? is never true when either side is null, so items that are not soft-deleted are
     * never returned and a null argument returns no rows.
     */
    override fun execute(): SqlCursor = driver.executeQuery(725_904_140, """
    |SELECT id AS itemId, channelId
    |  FROM item
    |  WHERE deleted < ?
    """.trimMargin(), 1) {
          bindInstant(1, deleted)
        }

    override fun toString(): String = "Item.sq:itemByDeletedLess"
  }
}

/*
 * Stores and reads the RSS reader's directories, channels, items and item downloads through
 * SQLDelight queries held by the QueryWrapper. Writes that return Completable are deferred until
 * subscription and run on the injected scheduler, and list observables re-query on that scheduler.
 * The paged feed list uses hand-written SQL: Filter.where, orderColumn and orderByDirection turn a
 * Filter into clauses shared by countQuery and selectQuery. Those queries join the item listener
 * list, so item writes refresh them. drawerItems merges per-channel stats with the download count
 * into the navigation list, and delete(readDays, unreadDays, unusedDays) first soft-deletes items
 * by age and then removes old soft-deleted items for good.
 */
package com.vanniktech.feature.rssreader.io.database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.runtime.rx.mapToList
import com.squareup.sqldelight.runtime.rx.mapToOneNonNull
import com.squareup.sqldelight.runtime.rx.mapToOneOrDefault
import com.squareup.sqldelight.runtime.rx.toObservable
import com.vanniktech.takeIfNotBlank
import com.vanniktech.feature.database.DatabaseDisposable
import com.vanniktech.feature.database.InstantAdapter
import com.vanniktech.feature.database.observeList
import com.vanniktech.feature.database.observeSingle
import com.vanniktech.feature.rssreader.Channel
import com.vanniktech.feature.rssreader.ChannelDirectoryStats
import com.vanniktech.feature.rssreader.ChannelFilter
import com.vanniktech.feature.rssreader.Directory
import com.vanniktech.feature.rssreader.ItemByDeletedLess
import com.vanniktech.feature.rssreader.ItemDownload
import com.vanniktech.feature.rssreader.ItemImage
import com.vanniktech.feature.rssreader.ItemMetaData
import com.vanniktech.feature.rssreader.QueryWrapper
import com.vanniktech.feature.rssreader.UnreadItems
import com.vanniktech.feature.rssreader.drawer.DrawerItem
import com.vanniktech.feature.rssreader.filter.Filter
import com.vanniktech.feature.rssreader.filter.OfType.ALL
import com.vanniktech.feature.rssreader.filter.OfType.DOWNLOADED
import com.vanniktech.feature.rssreader.filter.OfType.FAVORITES
import com.vanniktech.feature.rssreader.filter.OfType.READ
import com.vanniktech.feature.rssreader.filter.OfType.UNREAD
import com.vanniktech.feature.rssreader.filter.OfTypeDirection.ASCENDING
import com.vanniktech.feature.rssreader.filter.OfTypeDirection.DESCENDING
import com.vanniktech.feature.rssreader.io.model.FeedItem
import com.vanniktech.parser.rss.RssChannel
import com.vanniktech.rx.combineWith
import com.vanniktech.time.localDate
import com.vanniktech.time.minusDays

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.annotations.CheckReturnValue

import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn

import timber.log.Timber

/**
 * The clock drives every timestamp written here and every age cutoff; the uuidGenerator only
 * supplies ids for new directories.
 */
internal class SqliteRssDatabase(
  private val scheduler: Scheduler,
  private val clock: Clock,
  private val sqliteDriver: SqlDriver,
  private val queryWrapper: QueryWrapper,
  private val uuidGenerator: UuidGenerator = RealUuidGenerator,
) : RssDatabase {
  /**
   * Directory names are matched after trimming, so " News " and "News" resolve to the same row. A
   * new directory starts expanded with every display setting null, and it is only written when the
   * lookup by name finds nothing.
   */
  override fun upsertDirectory(name: String): Directory {
    val directoryName = name.trim()

    return queryWrapper.directoryQueries
      .byName(directoryName).executeAsOneOrNull() ?: Directory(uuidGenerator.get(), directoryName, false, null, null, null, null, null).also {
      queryWrapper.directoryQueries.upsert(it)
    }
  }

  /**
   * The whole insertTransaction runs in one transaction, so a failure part way through leaves none
   * of its writes behind.
   */
  @CheckReturnValue
  override fun insert(rssChannel: RssChannel, directoryName: String?): Completable = Completable
    .fromRunnable { queryWrapper.transaction { insertTransaction(rssChannel, directoryName) } }
    .subscribeOn(scheduler)

  override fun channels(): Observable<List<ChannelFilter>> = queryWrapper.channelQueries.channelFilter()
    .toObservable(scheduler)
    .mapToList()

  override fun channelDirectoryStats(): Observable<List<ChannelDirectoryStats>> = queryWrapper.channelQueries.channelDirectoryStats()
    .toObservable(scheduler)
    .mapToList()

  @CheckReturnValue
  private fun downloadedItemDownloadCount(): Observable<Long> = queryWrapper.itemDownloadQueries.downloadedItemDownloadCount()
    .toObservable(scheduler)
    .mapToOneNonNull()

  /**
   * Unread, read and favorite totals add up per-channel counts, treating null as 0. The downloaded
   * entry appears only when at least one download is counted; with 0 downloads it is dropped by
   * filterNotNull.
   */
  override fun drawerItems(): Observable<List<DrawerItem>> = channelDirectoryStats().combineWith(downloadedItemDownloadCount()).map { (channels, downloadedItemDownloadCount) ->
    val mainItems = listOf(
      DrawerItem.DrawerItemUnread(channels.sumOf { it.unreadCount ?: 0L }),
      DrawerItem.DrawerItemRead(channels.sumOf { it.readCount ?: 0L }),
      DrawerItem.DrawerItemFavorites(channels.sumOf { it.favoriteCount ?: 0L }),
      DrawerItem.DrawerItemDownloaded(downloadedItemDownloadCount).takeIf { downloadedItemDownloadCount > 0L },
    ).filterNotNull()

    // A directory header is added each time the directoryId changes from the previous header, so
    // this relies on channels of one directory arriving next to each other.
    val sidebarItems = buildList<DrawerItem> {
      var currentDirectory: Directory? = null

      channels.forEachIndexed { index, channelFilter ->
        if (currentDirectory?.id != channelFilter.directoryId && channelFilter.directoryId != null && channelFilter.directoryName != null) {
          // A null directoryCollapsed is read as expanded.
          val directory = Directory(
            id = channelFilter.directoryId,
            name = channelFilter.directoryName,
            collapsed = channelFilter.directoryCollapsed != null && channelFilter.directoryCollapsed,
            showImagesWhenAvailable = channelFilter.directoryShowImagesWhenAvailable,
            showDescriptionWhenAvailable = channelFilter.directoryShowDescriptionWhenAvailable,
            showCommentsButtonWhenAvailable = channelFilter.directoryShowCommentsButtonWhenAvailable,
            useInAppBrowser = channelFilter.directoryUseInAppBrowser,
            markItemAsReadWhenOpening = channelFilter.directoryMarkItemAsReadWhenOpening,
          )
          currentDirectory = directory
          // Header totals come from the whole list, not only the rows seen so far. For example,
          // two channels with unread counts 3 and null give unreadCount 3.
          val inDirectory = channels.filter { it.directoryId == channelFilter.directoryId }

          add(
            DrawerItem.DrawerItemDirectory(
              directory = directory,
              channelIds = inDirectory.map { it.channelId }.toSet(),
              unreadCount = inDirectory.sumOf { it.unreadCount ?: 0L },
              count = inDirectory.sumOf { it.totalCount ?: 0L },
            ),
          )
        }

        // A collapsed directory hides its channel rows but keeps its header.
        val channelDrawerItem = if (currentDirectory?.collapsed == true) {
          null
        } else {
          // The second argument is true only for the final channel of the entire list, not for the
          // last one in each directory.
          DrawerItem.DrawerItemChannel(channelFilter, index + 1 == channels.size)
        }

        channelDrawerItem?.let(::add)
      }
    }

    // The add, OPML import and OPML export actions always close the list, after all channels.
    mainItems + sidebarItems + listOf(
      DrawerItem.DrawerItemAddChannel,
      DrawerItem.DrawerItemOpmlImport,
      DrawerItem.DrawerItemOpmlExport,
    )
  }

  /**
   * A missing row is written right away as a placeholder, so later updatePosition and upsert calls
   * find a row to change.
   */
  override fun observeItemDownload(itemDownloadId: ItemDownloadId, mimeType: String?): Observable<ItemDownload> {
    val itemDownload = itemDownload(itemDownloadId)
    val defaultItemDownload = ItemDownload(itemDownloadId.url, itemDownloadId.channelId, itemDownloadId.itemId, null, -1L, mimeType, 0L)

    if (itemDownload == null) {
      upsert(defaultItemDownload)
    }

    // No scheduler is passed here, unlike the other observables. If the row disappears, the
    // placeholder is emitted instead of an error.
    return queryWrapper.itemDownloadQueries.by(itemDownloadId.url, itemDownloadId.itemId, itemDownloadId.channelId)
      .toObservable()
      .mapToOneOrDefault(defaultItemDownload)
  }

  override fun upsert(itemDownload: ItemDownload): ItemDownload = itemDownload.also {
    queryWrapper.itemDownloadQueries.upsert(it)
  }

  override fun itemDownload(itemDownloadId: ItemDownloadId): ItemDownload? = queryWrapper.itemDownloadQueries
    .by(itemDownloadId.url, itemDownloadId.itemId, itemDownloadId.channelId)
    .executeAsOneOrNull()

  override fun updatePosition(itemDownloadId: ItemDownloadId, positionMs: Long) = queryWrapper.itemDownloadQueries
    .updatePositionMs(positionMs, itemDownloadId.url, itemDownloadId.itemId, itemDownloadId.channelId)

  /**
   * The Query identifier is hashed from the Filter's string form, so filters that print the same
   * share one identifier.
   */
  override fun countQuery(filter: Filter): Query<Long> = """
      |SELECT COUNT(*)
      |  FROM item
      |  JOIN channel
      |    ON item.channelId = channel.id
      |  WHERE ${filter.where()}
    """
    .trimMargin()
    .let { sql ->
      Query(
        identifier = "count-$filter".hashCode(),
        queries = itemQueriesList(),
        driver = sqliteDriver,
        query = sql,
        mapper = { cursor -> cursor.getLong(0)!! },
      )
    }

  /**
   * Channel settings override directory settings through COALESCE. The LEFT JOIN keeps items whose
   * channel has no directory, and those fall back to the channel value or null. The cursor mapper
   * receives the columns in exactly this order, and LIMIT with OFFSET pages the results.
   */
  @Suppress("LongMethod")
  override fun selectQuery(
    filter: Filter,
    limit: Long,
    offset: Long,
  ): Query<FeedItem> = """
      |SELECT
      |  item.id,
      |  item.channelId,
      |  item.title,
      |  item.description,
      |  item.prunedDescription,
      |  item.link,
      |  item.guid,
      |  item.pubDate,
      |  item.image,
      |  item.read,
      |  item.favorite,
      |  item.enclosures,
      |  item.prunedTitle,
      |  item.comments,
      |  item.itunesDuration,
      |  channel.url,
      |  COALESCE(channel.customTitle, channel.title),
      |  channel.image,
      |  COALESCE(channel.showImagesWhenAvailable, directory.showImagesWhenAvailable),
      |  COALESCE(channel.showDescriptionWhenAvailable, directory.showDescriptionWhenAvailable),
      |  COALESCE(channel.showCommentsButtonWhenAvailable, directory.showCommentsButtonWhenAvailable),
      |  COALESCE(channel.useInAppBrowser, directory.useInAppBrowser),
      |  COALESCE(channel.markItemAsReadWhenOpening, directory.markItemAsReadWhenOpening)
      |  FROM item
      |  JOIN channel
      |    ON item.channelId = channel.id
      |  LEFT JOIN directory
      |    ON directory.id = channel.directoryId
      |  WHERE ${filter.where()}
      |  ORDER BY ${filter.orderColumn()} ${filter.orderByDirection()}
      |  LIMIT $limit
      |  OFFSET $offset
    """
    .trimMargin()
    .let { sql ->
      Query(
        identifier = "select-limit-$limit-offset-$offset-$filter".hashCode(),
        queries = itemQueriesList(),
        driver = sqliteDriver,
        mapper = { cursor -> cursor.toFeedItem(sql) },
        query = sql,
      )
    }

  // Reuses the generated listener list so that changes to items also notify these hand written queries.
  private fun itemQueriesList(): MutableList<Query<*>> = try {
    // A reflective read of the generated query's listener list. Registering in that list means
    // notifications that reach it also re-run these queries.
    readInstanceProperty<MutableList<Query<*>>>(queryWrapper.itemQueries, "itemChannelDummyQuery")
  } catch (throwable: Throwable) {
    // On failure the queries still run but get a private empty listener list, so they no longer
    // refresh on item changes.
    Timber.w(throwable)

    ArrayList()
  }

  /**
   * The same column also bounds the onlyFrom time range in where(), so READ limits by read time
   * and FAVORITES by the time of favoriting.
   */
  private fun Filter.orderColumn(): String = when (ofType) {
    UNREAD, ALL, DOWNLOADED -> "item.pubDate"
    READ -> "item.read"
    FAVORITES -> "item.favorite"
  }

  private fun Filter.orderByDirection(): String = when (ofTypeDirection) {
    ASCENDING -> "ASC"
    DESCENDING -> "DESC"
  }

  /**
   * Conditions are ANDed. For example, UNREAD with channels {a, b} gives "item.id IS NOT NULL AND
   * item.deleted IS NULL AND item.read IS NULL AND item.channelId IN ('a', 'b')".
   */
  private fun Filter.where(): String {
    val unreadReadFavorites = when (ofType) {
      // A null read or favorite column means the state is unset, and a timestamp means it is set.
      UNREAD -> "item.read IS NULL"
      READ -> "item.read IS NOT NULL"
      FAVORITES -> "item.favorite IS NOT NULL"
      ALL, DOWNLOADED -> null
    }
    // A null or empty channel set adds no channel condition, so every channel matches.
    val channels = if (channels.isNullOrEmpty()) null else "item.channelId IN (${channels.joinToString { "'$it'" }})"
    // The range is computed from the current time and encoded with InstantAdapter, so it compares
    // against the stored column format.
    val onlyFrom = onlyFrom?.let { it.timeRangeFunction(clock.now()) }?.let { timeRange ->
      "${orderColumn()} BETWEEN ${InstantAdapter.encode(timeRange.from)} AND ${InstantAdapter.encode(timeRange.to)}"
    }
    // Blank terms and terms over 128 characters are ignored entirely. Single quotes are doubled to
    // stay inside the SQL literal, so it's becomes it''s.
    val searchTerm = if (searchTerm.isNullOrBlank() || searchTerm.length > 128) {
      null
    } else {
      listOf("item.prunedTitle", "item.prunedDescription", "channel.title").joinToString(prefix = "(", postfix = ")", separator = " OR ") {
        "$it LIKE '%${searchTerm.replace("'", "''")}%'"
      }
    }
    val downloaded = when (ofType) {
      // Only downloads that reached progress 100 and have a local path count as downloaded.
      DOWNLOADED -> "item.id IN (SELECT itemId FROM itemDownload WHERE progress = 100 AND localPath IS NOT NULL)"
      UNREAD, READ, FAVORITES, ALL -> null
    }
    // Soft-deleted items are always excluded.
    return listOfNotNull("item.id IS NOT NULL", "item.deleted IS NULL", unreadReadFavorites, channels, onlyFrom, searchTerm, downloaded)
      .joinToString(separator = " \n    AND ")
  }

  /**
   * All ids are marked inside one transaction.
   */
  override fun markAsRead(itemIds: List<String>): Completable = Completable
    .fromRunnable { queryWrapper.transaction { markAsReadTransaction(itemIds) } }
    .subscribeOn(scheduler)

  override fun markAsUnread(itemId: String): Completable = Completable
    .fromRunnable { queryWrapper.itemQueries.markAsUnread(itemId) }
    .subscribeOn(scheduler)

  /**
   * Favoriting stores the current time, which later drives FAVORITES ordering and time ranges.
   */
  override fun markAsFavorite(itemId: String): Completable = Completable
    .fromRunnable { queryWrapper.itemQueries.markAsFavorite(clock.now(), itemId) }
    .subscribeOn(scheduler)

  override fun unmarkAsFavorite(itemId: String): Completable = Completable
    .fromRunnable { queryWrapper.itemQueries.unmarkAsFavorite(itemId) }
    .subscribeOn(scheduler)

  override fun getNumberOfUnreadItems(): Long = queryWrapper.itemQueries.unreadCount().executeAsOne()

  /**
   * Rows sharing an identifier are merged. For example, unread counts 2 and 3 with channelIds "a"
   * and "b" give 5 and "a,b", with the title and url taken from the later row. The groups then
   * come back in reverse order of first appearance.
   */
  override fun unreadItems(): List<UnreadItems> = queryWrapper.itemQueries.unreadItems().executeAsList()
    .groupingBy { it.identifier }.reduce { _, accumulator, element ->
      UnreadItems(
        numberOfUnread = accumulator.numberOfUnread + element.numberOfUnread,
        title = element.title,
        url = element.url,
        identifier = element.identifier,
        channelIds = accumulator.channelIds + "," + element.channelIds,
      )
    }.values.reversed()

  override fun rssChannelUrls(): List<String> = queryWrapper.channelQueries.selectUrls().executeAsList()

  override fun rssChannels(): List<Channel> = queryWrapper.channelQueries.all().executeAsList()

  override fun rssChannels(rssChannelIds: Collection<String>): List<Channel> = queryWrapper.channelQueries.allByIds(rssChannelIds).executeAsList()

  /**
   * A missing item gives an empty title instead of null.
   */
  override fun itemTitle(itemId: String): String = queryWrapper.itemQueries.prunedTitleById(itemId).executeAsOneOrNull()?.prunedTitle ?: ""

  override fun itemMetaData(itemId: String): ItemMetaData? = queryWrapper.itemQueries.itemMetaData(itemId).executeAsOneOrNull()

  override fun itemImage(itemId: String): ItemImage? = queryWrapper.itemQueries.itemImage(itemId).executeAsOneOrNull()

  /**
   * Deletes the channel's items, the channel and its downloads in one transaction. Directory
   * cleanup runs last, so it sees the channel already removed.
   */
  override fun deleteChannel(channelId: String) = queryWrapper.transaction {
    queryWrapper.itemQueries.deleteByChannelId(channelId)
    queryWrapper.channelQueries.delete(id = channelId)
    queryWrapper.itemDownloadQueries.deleteByChannelId(channelId)

    deleteUnusedDirectories(queryWrapper)
  }

  /**
   * This is a soft delete that stamps the deletion time. The item then leaves every filtered
   * query, and undoDelete clears the stamp again.
   */
  @CheckReturnValue
  override fun delete(feedItem: FeedItem): Completable = Completable
    .fromRunnable { queryWrapper.itemQueries.updateDeletedById(clock.now(), feedItem.itemId) }
    .subscribeOn(scheduler)

  /**
   * This runs synchronously on the caller's thread, unlike the Completable deletes.
   */
  override fun delete(itemDownloadId: ItemDownloadId) = queryWrapper.itemDownloadQueries.deleteBy(itemDownloadId.url, itemDownloadId.itemId, itemDownloadId.channelId)

  @CheckReturnValue
  override fun undoDelete(feedItem: FeedItem): Completable = Completable
    .fromRunnable { queryWrapper.itemQueries.updateDeletedById(null, feedItem.itemId) }
    .subscribeOn(scheduler)

  override fun getChannelDirectoryStats(): List<ChannelDirectoryStats> = queryWrapper.channelQueries.channelDirectoryStats().executeAsList()

  override fun directories(): List<Directory> = queryWrapper.directoryQueries.all().executeAsList()

  override fun change(channelId: String, directory: Directory?) {
    queryWrapper.channelQueries.updateDirectory(directory?.id, channelId)
  }

  /**
   * A blank title is stored as null, so the COALESCE in selectQuery falls back to the feed's own
   * title.
   */
  override fun edit(channelId: String, customTitle: String?) {
    queryWrapper.channelQueries.updateCustomTitle(customTitle.takeIfNotBlank()?.trim(), channelId)
  }

  override fun change(directoryId: String, name: String) {
    queryWrapper.directoryQueries.updateNameById(name = name.trim(), id = directoryId)
  }

  override fun deleteUnusedDirectories() = queryWrapper.transaction { deleteUnusedDirectories(queryWrapper) }

  /**
   * Any day count of 0 or below skips that rule. A cutoff is the start of the local day that many
   * days before today, so readDays 7 reaches back to midnight seven days before today's date in
   * the system time zone. The matched items are soft-deleted with the current time.
   */
  override fun delete(
    readDays: Int,
    unreadDays: Int,
    unusedDays: Int,
  ): List<ItemByDeletedLess> = queryWrapper.transactionWithResult {
    val now = clock.now()
    val timeZone = TimeZone.currentSystemDefault()
    val date = clock.localDate()

    if (readDays > 0) {
      val readCutoff = date.minusDays(readDays).atStartOfDayIn(timeZone)

      queryWrapper.itemQueries.updateDeletedByRead(
        read = now,
        lessThanRead = readCutoff,
      )

      Timber.tag("Database").i("Checking read deletion check with $readCutoff")
    }

    if (unreadDays > 0) {
      val unreadCutoff = date.minusDays(unreadDays).atStartOfDayIn(timeZone)

      queryWrapper.itemQueries.updateDeletedByUnread(
        read = now,
        lessThanCreated = unreadCutoff,
      )

      Timber.tag("Database").i("Checking unread deletion check with $unreadCutoff")
    }

    if (unusedDays > 0) {
      val unusedCutoff = date.minusDays(unusedDays).atStartOfDayIn(timeZone)

      queryWrapper.itemQueries.updateDeletedByUnused(
        read = now,
        lessThanLastOpened = unusedCutoff,
      )

      Timber.tag("Database").i("Checking unused deletion check with $unusedCutoff")
    }

    // Items found for the 75 day cutoff are removed for good, together with their downloads.
    val passiveCutoff = date.minusDays(75).atStartOfDayIn(timeZone)
    // Rows are hard-deleted by this query, and the same list is returned to the caller.
    val passiveDelete = queryWrapper.itemQueries.itemByDeletedLess(passiveCutoff).executeAsList()
    Timber.tag("Database").i("Checking passive deletion check with $passiveCutoff yielded ${passiveDelete.size}")

    // Ids go in batches of 900 to stay below SQLite's bound-parameter limit. Downloads are removed
    // before their items.
    passiveDelete.map { it.itemId }.chunked(900).forEach { ids ->
      queryWrapper.itemDownloadQueries.deleteByItemIdIn(ids)
      queryWrapper.itemQueries.deleteByIds(ids)
    }

    return@transactionWithResult passiveDelete
  }

  /**
   * The upsert writes the whole copied object, so any stale fields in the passed directory
   * overwrite the stored row.
   */
  override fun toggleCollapsed(directory: Directory) = queryWrapper.directoryQueries.upsert(
    directory.copy(
      collapsed = !directory.collapsed,
    ),
  )

  override fun observeItemFavoriteCount(callback: (Long) -> Unit): DatabaseDisposable = queryWrapper.itemQueries.favoriteCount().observeSingle(callback = callback)

  override fun observeItemReadCount(callback: (Long) -> Unit): DatabaseDisposable = queryWrapper.itemQueries.readCount().observeSingle(callback = callback)

  override fun observeItemUnread(
    filter: Filter,
    callback: (List<String>) -> Unit,
  ): DatabaseDisposable {
    val channels = filter.channels
    // A null or empty channel set means all channels. The empty set is passed only so the query
    // always gets a collection argument.
    val onlyAll = channels.isNullOrEmpty()
    val finalChannels = channels ?: emptySet()

    return queryWrapper.itemQueries.unreadIds(
      channels = finalChannels,
      onlyAllCondition = onlyAll,
    ).observeList {
      callback(it)
    }
  }

  /**
   * The delete runs only when there are ids, so no delete with an empty id list is issued.
   */
  private fun deleteUnusedDirectories(queryWrapper: QueryWrapper) {
    val directories = queryWrapper.directoryQueries.unusedDirectoriesIds().executeAsList()

    if (directories.isNotEmpty()) {
      queryWrapper.directoryQueries.deleteByIds(ids = directories)
    }
  }
}

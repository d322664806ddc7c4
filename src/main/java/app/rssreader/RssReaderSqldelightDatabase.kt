package app.rssreader

import app.settings.TextFormatter
import app.cash.sqldelight.coroutines.asFlow
import app.cash.sqldelight.coroutines.mapToList
import app.cash.sqldelight.db.SqlDriver
import app.channels.items.DrawerItems
import app.channels.items.ChannelsItem
import app.channels.items.ChannelsItemChannel
import app.channels.items.ChannelsItemDirectory
import app.channels.items.ChannelsItemEmptyState
import app.channels.items.ChannelsItemRecommendations
import app.channels.items.ChannelsItemTitle
import app.channels.items.ChannelListItemChannelHeader
import com.vanniktech.feature.rssreader.RssRecommendation
import java.util.Locale
import app.channels.items.SortKey
import app.core.CoreApplication
import app.core.LogScope
import app.filter.FilterType
import app.filter.RssReaderFilter
import app.settings.AppConfiguration
import app.storage.PersistentSetFilter
import app.storage.fs.FileSystemOps
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import okio.Path.Companion.toPath
import rssreader.schema.RssReaderQueryWrapper

/**
 * The feed database as the app uses it: the generated queries ([database]) on [driver], the
 * hand-written feed queries (where clause, order and the table keys they listen on) and the
 * operations that touch several tables or the enclosure files under [fileSystem].
 * Reads and writes run on [dispatcher]; local notifications are rescheduled on
 * [notificationDispatcher].
 */
class RssReaderSqldelightDatabase(
  val dispatcher: CoroutineDispatcher,
  val notificationDispatcher: CoroutineDispatcher,
  val driver: SqlDriver,
  val fileSystem: FileSystemOps,
  val database: RssReaderQueryWrapper,
  val clock: Clock,
  val settings: RssReaderPreferences,
  val application: CoreApplication,
  val configuration: AppConfiguration,
  /** Enclosure types ("mime - channel url") already reported as unsupported are not reported again. */
  val supportedTypes: PersistentSetFilter,
) {
  val logger: LogScope = LogScope

  val idProvider: UuidGenerator = UuidGenerator

  /**
   * The WHERE text of the feed queries for [filter], with a `?` for each value of
   * [whereArguments] (same filter, same order). The first condition is always present, so WHERE
   * never ends up empty. Soft-deleted items are always left out.
   */
  fun whereClause(filter: RssReaderFilter): String {
    val ofType = when (filter.ofType) {
      FilterType.UNREAD -> "item.read IS NULL"
      FilterType.READ -> "item.read IS NOT NULL"
      FilterType.FAVORITES -> "item.favorite IS NOT NULL"
      FilterType.ALL, FilterType.DOWNLOADED -> null
    }
    val channels = filter.channels?.takeIf { it.isNotEmpty() }
      ?.joinToString(prefix = "item.channelId IN (", postfix = ")") { "?" }
    // The time range uses the same column as the sort, so READ filters by read time, FAVORITES
    // by favorite time and the other types by pubDate. BETWEEN includes both ends.
    val onlyFrom = filter.onlyFrom?.let { "${orderBy(filter)} BETWEEN ? AND ?" }
    // An item matches when any of the terms is found.
    val searchTerms = filter.getShortSearchTerms().takeIf { it.isNotEmpty() }?.joinToString(prefix = "(", postfix = ")", separator = " OR ") {
      SEARCH_COLUMNS.joinToString(separator = " OR ") { "$it LIKE '%' || ? || '%'" }
    }
    val downloaded = when (filter.ofType) {
      // Only finished downloads with a stored file count as downloaded.
      FilterType.DOWNLOADED -> "item.id IN (SELECT itemId FROM itemDownload WHERE progress = 100 AND localPath IS NOT NULL)"
      FilterType.ALL, FilterType.UNREAD, FilterType.READ, FilterType.FAVORITES -> null
    }
    return listOfNotNull("item.id IS NOT NULL", "item.deleted IS NULL", ofType, channels, onlyFrom, searchTerms, downloaded)
      .joinToString(separator = " \n    AND ")
  }

  /**
   * The values for the `?` of [whereClause] in order: the channel ids, the time range (epoch
   * milliseconds, taken from the clock now) and each search term once per searched column.
   */
  fun whereArguments(filter: RssReaderFilter): List<Any> = buildList {
    filter.channels?.let { addAll(it) }
    filter.onlyFrom?.let { it.timeRangeFunction(clock.now()) }?.let { timeRange ->
      add(timeRange.from.toEpochMilliseconds())
      add(timeRange.to.toEpochMilliseconds())
    }
    filter.getShortSearchTerms().forEach { term -> SEARCH_COLUMNS.forEach { _ -> add(term) } }
  }

  /**
   * The drawer's entries, built again whenever a channel, directory, item or download changes.
   */
  fun drawerItems(): Flow<DrawerItems> {
    val statistics = database.channelQueries.channelDirectoryStatistics().asFlow().mapToList(dispatcher)
    return flow { statistics.collect(DrawerItemsCollector<DrawerItems>(this, this@RssReaderSqldelightDatabase)) }
  }

  fun channel(id: String): Channel? = database.channelQueries.channelById(id).executeAsOneOrNull()

  fun channels(ids: Collection<String>): List<Channel> = database.channelQueries.allByIds(ids).executeAsList()

  fun channelUrls(): List<String> = database.channelQueries.channelFilter().executeAsList().map { it.url }

  fun directory(id: String): Directory? = database.directoryQueries.byId(id).executeAsOneOrNull()

  fun findItemDownload(id: RssReaderItemDownloadId): ItemDownload? = database.itemDownloadQueries
    .by(id.url, id.localPath?.toPath(), id.length, id.itemId, id.channelId)
    .executeAsOneOrNull()

  /**
   * Directories come before their channels. Channels of one directory follow its row, and channels
   * without a directory come last, each ordered by its custom order. Debug builds show
   * recommendations (device language, not yet subscribed) first, under their title and above the
   * "subscribed channels" header; without channels the list ends with the empty state.
   */
  fun toChannelsItems(channels: List<ChannelDirectory>): List<ChannelsItem> {
    val recommendations = if (configuration.isDebug) {
      RssRecommendation.of(listOf(Locale.getDefault().toLanguageTag()), channels.map { it.channelUrl }.toSet())
    } else {
      emptyList()
    }
    val head = if (recommendations.isEmpty()) emptyList() else listOf(ChannelsItemTitle, ChannelsItemRecommendations(recommendations), ChannelListItemChannelHeader)
    if (channels.isEmpty()) return head + ChannelsItemEmptyState

    val directories = channels
      .filter { it.directoryId != null && it.directoryName != null }
      .distinctBy { it.directoryId }
      .map { ChannelsItemDirectory(it.directoryId!!, it.directoryName!!, it.directoryColor, SortKey(it.directoryCustomOrder)) }

    return head + buildList {
      directories.forEach { directory ->
        add(directory)
        channels.filter { it.directoryId == directory.id }
          .map { ChannelsItemChannel(it, SortKey.of(it.directoryCustomOrder, it.channelCustomOrder), it.channelId) }
          .sortedBy { it.customOrder }
          .let(::addAll)
      }
      channels.filter { channel -> directories.none { it.id == channel.directoryId } }
        .map { ChannelsItemChannel(it, SortKey(it.channelCustomOrder), it.channelId) }
        .sortedBy { it.customOrder }
        .let(::addAll)
    }
  }

  suspend fun markItemAsRead(itemId: String) = markItemsAsRead(listOf(itemId))

  suspend fun markItemsAsRead(itemIds: Collection<String>) = MarkAsReadSuspend(this, itemIds.toList())()

  suspend fun markItemAsUnread(itemId: String) = database.itemQueries.markAsUnread(itemId)

  suspend fun addFavorite(itemId: String) = database.itemQueries.markAsFavored(clock.now(), itemId)

  suspend fun removeFavorite(itemId: String) = database.itemQueries.markAsUnfavored(itemId)

  suspend fun addBlockedWord(word: String) = database.blockedWordQueries.insert(word)

  suspend fun removeBlockedWord(word: String) = database.blockedWordQueries.delete(word)

  /**
   * Removes the download row and, when it had one, its local file.
   */
  suspend fun deleteDownload(id: RssReaderItemDownloadId) {
    val localPath = id.localPath?.toPath()
    database.itemDownloadQueries.deleteBy(id.url, localPath, id.length, id.itemId, id.channelId)
    localPath?.let(fileSystem::delete)
  }

  /**
   * Soft-deletes read and unread items older than the delete-after periods (the channel's, else
   * its directory's, else the app's setting) and returns the items soft-deleted more than 75
   * days ago, which are removed for good together with their downloads. Runs inside the caller's
   * transaction.
   */
  suspend fun cleanUpBlock(): List<ItemByDeletedLess> {
    // The time is read once, so every item marked in this run gets the same deleted timestamp.
    val now = clock.now()

    database.channelQueries.channelDeleteInformation().executeAsList().forEach { channel ->
      val deleteRead = channel.deleteReadItemsAfterDays ?: settings.deleteReadItemsAfterDays
      val deleteUnread = channel.deleteUnreadItemsAfterDays ?: settings.deleteUnreadItemsAfterDays

      // A period of zero or less turns that rule off.
      deleteRead.cutoff(now)?.let { database.itemQueries.updateDeletedViaChannelByRead(it, now, channel.id) }
      deleteUnread.cutoff(now)?.let { database.itemQueries.updateDeletedViaChannelByUnread(it, now, channel.id) }
    }

    val passiveDelete = database.itemQueries.itemByDeletedLess(now - 75.days).executeAsList()

    // Chunks of 900 keep each IN list below SQLite's default limit of 999 bound parameters.
    // Downloads are removed before their items.
    passiveDelete.map { it.itemId }.chunked(900).forEach { ids ->
      database.itemDownloadQueries.deleteByItemIdIn(ids)
      database.itemQueries.deleteByIds(ids)
    }

    return passiveDelete
  }

  private fun Duration?.cutoff(now: Instant): Instant? = this?.takeIf { it.isPositive() && it.isFinite() }?.let { now - it }

  /**
   * Moves the channel into the directory (none for a null [directoryId]); directories left
   * without channels are deleted.
   */
  suspend fun changeDirectory(channelId: String, directoryId: String?) = ChangeDirectorySuspend(this, channelId, directoryId)()

  /**
   * Schedules the local notifications again; [reason] names the caller.
   */
  fun scheduleLocalNotifications(reason: String) = application.refresh(reason)

  /**
   * The feed's title for [filter] from the titles of its channels: the group's name for a group,
   * otherwise the channel titles joined ("a & b, c"); null for all channels.
   */
  fun title(textFormatter: TextFormatter, filter: RssReaderFilter, titles: List<TitlesForFilter>): String? = when {
    filter.hasNoChannels() -> null
    filter.isDirectory -> titles.firstNotNullOfOrNull { it.directoryName }
    else -> textFormatter.joinWithAmpersand(titles.map { it.channelTitle })
  }

  companion object {
    private val SEARCH_COLUMNS = listOf("item.prunedTitle", "item.prunedDescription", "channel.title")

    /**
     * READ and FAVORITES sort by the time the flag was set, the others by publication date, or
     * the time the item was stored when it has none.
     */
    @JvmStatic fun orderBy(filter: RssReaderFilter): String = when (filter.ofType) {
      FilterType.ALL, FilterType.UNREAD, FilterType.DOWNLOADED -> "COALESCE(item.pubDate, item.created)"
      FilterType.READ -> "item.read"
      FilterType.FAVORITES -> "item.favorite"
    }

    /**
     * The tables a feed query for [filter] reads, so a change in any of them runs it again.
     */
    @JvmStatic fun queryKeys(filter: RssReaderFilter): Array<String> = when (filter.ofType) {
      FilterType.DOWNLOADED -> arrayOf("item", "channel", "directory", "itemDownload")
      FilterType.ALL, FilterType.UNREAD, FilterType.READ, FilterType.FAVORITES -> arrayOf("item", "channel", "directory")
    }
  }
}

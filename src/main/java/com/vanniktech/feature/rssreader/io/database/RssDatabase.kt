/*
 * Defines the storage contract for the RSS reader, covering channels, directories, feed items and
 * item downloads keyed by ItemDownloadId. Every member that returns a Completable or Observable
 * carries @CheckReturnValue, so callers are warned if they drop the result. The remaining members
 * return their results directly. Feed lists come back as SQLDelight Query objects paged by limit
 * and offset, while the observe callbacks hand back a DatabaseDisposable as the observation
 * handle.
 */
package com.vanniktech.feature.rssreader.io.database

import com.squareup.sqldelight.Query
import com.vanniktech.feature.database.DatabaseDisposable
import com.vanniktech.feature.rssreader.Channel
import com.vanniktech.feature.rssreader.ChannelDirectoryStats
import com.vanniktech.feature.rssreader.ChannelFilter
import com.vanniktech.feature.rssreader.Directory
import com.vanniktech.feature.rssreader.ItemByDeletedLess
import com.vanniktech.feature.rssreader.ItemDownload
import com.vanniktech.feature.rssreader.ItemImage
import com.vanniktech.feature.rssreader.ItemMetaData
import com.vanniktech.feature.rssreader.UnreadItems
import com.vanniktech.feature.rssreader.drawer.DrawerItem
import com.vanniktech.feature.rssreader.filter.Filter
import com.vanniktech.feature.rssreader.io.model.FeedItem
import com.vanniktech.parser.rss.RssChannel
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.annotations.CheckReturnValue

interface RssDatabase {
  companion object {
    const val TAG = "Database"
  }

  @CheckReturnValue fun insert(rssChannel: RssChannel, directoryName: String): Completable

  fun deleteUnusedDirectories()

  fun upsertDirectory(name: String): Directory

  @CheckReturnValue fun markAsFavorite(itemId: String): Completable

  @CheckReturnValue fun unmarkAsFavorite(itemId: String): Completable

  /**
   * Wraps the single id in a one-element list and delegates to the list overload, so
   * implementations only need to supply markAsRead(List).
   */
  @CheckReturnValue fun markAsRead(itemId: String): Completable = markAsRead(listOf(itemId))

  @CheckReturnValue fun markAsRead(itemIds: List<String>): Completable

  @CheckReturnValue fun undoDelete(feedItem: FeedItem): Completable

  @CheckReturnValue fun markAsUnread(itemId: String): Completable

  /**
   * Paired with undoDelete, which also takes the whole FeedItem.
   */
  @CheckReturnValue fun delete(feedItem: FeedItem): Completable

  @CheckReturnValue fun getNumberOfUnreadItems(): Long

  fun directories(): List<Directory>

  /**
   * Returns a one-off list, while channelDirectoryStats() gives the same element type as an
   * Observable.
   */
  fun getChannelDirectoryStats(): List<ChannelDirectoryStats>

  @CheckReturnValue fun channelDirectoryStats(): Observable<List<ChannelDirectoryStats>>

  @CheckReturnValue fun drawerItems(): Observable<List<DrawerItem>>

  fun edit(channelId: String, customTitle: String)

  /**
   * Both change overloads share the name and a String first parameter; a String second argument
   * selects this one, and a Directory selects the next.
   */
  fun change(directoryId: String, name: String)

  fun change(channelId: String, directory: Directory)

  fun toggleCollapsed(directory: Directory)

  fun deleteChannel(channelId: String)

  @CheckReturnValue fun channels(): Observable<List<ChannelFilter>>

  @CheckReturnValue fun rssChannels(): List<Channel>

  @CheckReturnValue fun rssChannelUrls(): List<String>

  @CheckReturnValue fun rssChannels(rssChannelIds: Collection<String>): List<Channel>

  @CheckReturnValue fun unreadItems(): List<UnreadItems>

  fun delete(readDays: Int, unreadDays: Int, unusedDays: Int): List<ItemByDeletedLess>

  fun itemDownload(itemDownloadId: ItemDownloadId): ItemDownload?

  fun updatePosition(itemDownloadId: ItemDownloadId, positionMs: Long)

  /** The title for a given [itemId]. Or null if an item could not be found for that [itemId]. */
  fun itemTitle(itemId: String): String?

  fun itemImage(itemId: String): ItemImage?

  fun itemMetaData(itemId: String): ItemMetaData?

  fun upsert(itemDownload: ItemDownload): ItemDownload

  @CheckReturnValue fun observeItemDownload(itemDownloadId: ItemDownloadId, mimeType: String): Observable<ItemDownload>

  fun delete(itemDownloadId: ItemDownloadId)

  /**
   * The limit and offset page through the items that match filter; countQuery takes the same
   * Filter and yields a Long.
   */
  @CheckReturnValue fun selectQuery(filter: Filter, limit: Long, offset: Long): Query<FeedItem>

  @CheckReturnValue fun countQuery(filter: Filter): Query<Long>

  /**
   * Results arrive through callback rather than through an Observable, and the returned
   * DatabaseDisposable is the caller's handle for this observation.
   */
  fun observeItemUnread(filter: Filter, callback: (List<String>) -> Unit): DatabaseDisposable

  fun observeItemReadCount(callback: (Long) -> Unit): DatabaseDisposable

  fun observeItemFavoriteCount(callback: (Long) -> Unit): DatabaseDisposable
}

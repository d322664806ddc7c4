/*
 * Models each row of the RSS reader's drawer as one sealed hierarchy. There are fixed filter rows
 * (unread, read, favorites, downloaded) that carry a count, channel and directory rows built from
 * data, and action rows (add channel, OPML import and export). Every row exposes a string id, a
 * divider flag and a count, and -1 is the default count for rows that have none.
 */
package com.vanniktech.feature.rssreader.drawer

import com.vanniktech.feature.rssreader.ChannelDirectoryStats
import com.vanniktech.feature.rssreader.Directory
import com.vanniktech.takeIfNotBlank

sealed class DrawerItem {
  abstract val id: String
  abstract val divider: Boolean
  abstract val count: Long

  /**
   * True only for a channel row whose stats carry a non-null directoryId. Every other subtype,
   * directory rows included, gives false.
   */
  val directorySpace:Boolean
    get()=this is DrawerItemChannel && this.channelDirectoryStats.directoryId!=null

  data class DrawerItemUnread(override val count: Long) : DrawerItem() {
    override val divider = false
    override val id = "unread"
  }

  data class DrawerItemRead(override val count: Long) : DrawerItem() {
    override val divider = false
    override val id = "read"
  }

  data class DrawerItemFavorites(override val count: Long) : DrawerItem() {
    override val divider = true
    override val id = "favorites"
  }

  data class DrawerItemDownloaded(override val count: Long) : DrawerItem() {
    override val divider = true
    override val id = "downloaded"
  }

  /**
   * The id defaults to the channel id, so two rows for the same channel share an id. The count
   * defaults to -1, as it does for the action rows.
   */
  data class DrawerItemChannel(
    val channelDirectoryStats: ChannelDirectoryStats,
    override val divider: Boolean,
    override val id: String = channelDirectoryStats.channelId,
    override val count: Long = -1
  ) : DrawerItem() {
    fun title(): String {
      // We return here ChannelTitle if not empty and not blank otherwise URL
      return channelDirectoryStats.channelTitle.takeIfNotBlank() ?: channelDirectoryStats.channelUrl
    }
  }

  /**
   * Action rows are singleton objects, so each has exactly one instance and equality is identity.
   */
  object DrawerItemAddChannel : DrawerItem() {
    override val id = "add-channel"
    override val divider = true
    override val count: Long = -1
  }

  object DrawerItemOpmlImport : DrawerItem() {
    override val id = "opml-import"
    override val divider = false
    override val count: Long = -1
  }

  object DrawerItemOpmlExport : DrawerItem() {
    override val id = "opml-export"
    override val divider = true
    override val count: Long = -1
  }

  /**
   * The divider defaults to the directory's collapsed flag. unreadCount and totalCount are kept
   * apart from count, which stays -1 unless it is passed in.
   */
  data class DrawerItemDirectory(
    val directory: Directory,
    val channelIds: Set<String>,
    val unreadCount: Long,
    val totalCount: Long,
    override val divider: Boolean = directory.collapsed,
    override val id: String = directory.id,
    override val count: Long = -1
  ) : DrawerItem()
}

/*
 * Maps a drawer row to the Filter that selects its articles. The fixed rows get their own filter
 * and pass on only the sort direction. Channel and directory rows filter by channel id, and they
 * narrow to unread articles when preferUnread is set.
 */
@file:JvmName("DrawerItemKt")

package com.vanniktech.feature.rssreader.drawer

import com.vanniktech.feature.rssreader.filter.Filter
import com.vanniktech.feature.rssreader.filter.OfType
import com.vanniktech.feature.rssreader.filter.OfTypeDirection

fun DrawerItem.filter(preferUnread: Boolean, ofTypeDirection: OfTypeDirection): Filter {
  return when (this) {
    is DrawerItem.DrawerItemRead -> Filter.read(ofTypeDirection)
    is DrawerItem.DrawerItemUnread -> Filter.unread(ofTypeDirection)
    is DrawerItem.DrawerItemFavorites -> Filter.favorites(ofTypeDirection)
    is DrawerItem.DrawerItemDownloaded -> Filter.downloaded(ofTypeDirection)
    is DrawerItem.DrawerItemDirectory -> Filter.channels(
      channelIds = this.channelIds,
      ofType = if (preferUnread) OfType.UNREAD else OfType.ALL,
      ofTypeDirection = ofTypeDirection
    )
    is DrawerItem.DrawerItemChannel -> Filter.channel(channelId = channelDirectoryStats.channelId,
      ofType = if (preferUnread) OfType.UNREAD else OfType.ALL,
      ofTypeDirection = ofTypeDirection)
    is DrawerItem.DrawerItemAddChannel,
    is DrawerItem.DrawerItemOpmlImport,
    is DrawerItem.DrawerItemOpmlExport -> error("Can't have a filter")
  }
}

/*
 * Holds the same channel and directory fields as ChannelDirectory, plus a nullable collapsed flag
 * and six Long counts: unread, read, favorite, two download counts (by local path and by item id)
 * and a total.
 */
package app.rssreader

import com.vanniktech.ui.Color

data class ChannelDirectoryStatistics(
    val directoryId: String?,
    val directoryName: String?,
    val directoryColor: Color?,
    val directoryCustomOrder: Int?,
    val directoryCollapsed: Boolean?,
    val channelId: String,
    val channelTitle: String,
    val channelUrl: String,
    val channelImage: String?,
    val channelLink: String,
    val channelDescription: String?,
    val channelCopyright: String?,
    val channelCustomOrder: Int?,
    val unreadCount: Long,
    val readCount: Long,
    val favoriteCount: Long,
    val downloadCountByLocalPath: Long,
    val downloadCountByItemId: Long,
    val totalCount: Long,
)

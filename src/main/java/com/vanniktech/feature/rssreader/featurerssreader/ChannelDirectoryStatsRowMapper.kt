/*
 * Builds a ChannelDirectoryStats from the nineteen values produced by
 * ChannelDirectoryStatsCursorMapper, copying them in order without conversion.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.vanniktech.feature.rssreader.ChannelDirectoryStats

internal object ChannelDirectoryStatsRowMapper : Function19<String?, String?, Boolean?, Boolean?, Boolean?, Boolean?, Boolean?, Boolean?, String, String, String, String?, String, String?, String?, Long?, Long?, Long?, Long?, ChannelDirectoryStats> {
  /**
   * id and url are nullable, while channelId, channelTitle, channelUrl and channelLink are
   * required. The counts arrive as nullable Long and stay null rather than defaulting to zero.
   * Arguments are positional, so the four count parameters, all Long?, would swap silently if
   * reordered.
   */
  override operator fun invoke(
    id: String?,
    url: String?,
    isSubscribed: Boolean?,
    isHidden: Boolean?,
    isPinned: Boolean?,
    isMuted: Boolean?,
    isArchived: Boolean?,
    isFavorite: Boolean?,
    channelId: String,
    channelTitle: String,
    channelUrl: String,
    channelDescription: String?,
    channelLink: String,
    channelImageUrl: String?,
    channelImageTitle: String?,
    unreadCount: Long?,
    readCount: Long?,
    starredCount: Long?,
    totalCount: Long?,
  ): ChannelDirectoryStats = ChannelDirectoryStats(
    id,
    url,
    isSubscribed,
    isHidden,
    isPinned,
    isMuted,
    isArchived,
    isFavorite,
    channelId,
    channelTitle,
    channelUrl,
    channelDescription,
    channelLink,
    channelImageUrl,
    channelImageTitle,
    unreadCount,
    readCount,
    starredCount,
    totalCount
  )
}

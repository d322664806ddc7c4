/*
 * Holds one channel together with its optional directory settings and its item counts. The
 * toString override prints every field as a labeled, multi-line block.
 */
package com.vanniktech.feature.rssreader

/**
 * Every directory field and every count is nullable, so a row can carry a channel without any
 * directory values or counts. The channel id, title, url and link are always non-null.
 */
data class ChannelDirectoryStats(
  val directoryId: String?,
  val directoryName: String?,
  val directoryCollapsed: Boolean?,
  val directoryShowImagesWhenAvailable: Boolean?,
  val directoryShowDescriptionWhenAvailable: Boolean?,
  val directoryShowCommentsButtonWhenAvailable: Boolean?,
  val directoryUseInAppBrowser: Boolean?,
  val directoryMarkItemAsReadWhenOpening: Boolean?,
  val channelId: String,
  val channelTitle: String,
  val channelUrl: String,
  val channelImage: String?,
  val channelLink: String,
  val channelDescription: String?,
  val channelCopyright: String?,
  val unreadCount: Long?,
  val readCount: Long?,
  val favoriteCount: Long?,
  val totalCount: Long?,
) {
  /**
   * trimMargin removes each line's indentation up to and including the '|'. It also drops the
   * blank first and last lines, so the text starts at "ChannelDirectoryStats [" and null fields
   * print as "null".
   */
  override fun toString() = """
  |ChannelDirectoryStats [
  |  directoryId: $directoryId
  |  directoryName: $directoryName
  |  directoryCollapsed: $directoryCollapsed
  |  directoryShowImagesWhenAvailable: $directoryShowImagesWhenAvailable
  |  directoryShowDescriptionWhenAvailable: $directoryShowDescriptionWhenAvailable
  |  directoryShowCommentsButtonWhenAvailable: $directoryShowCommentsButtonWhenAvailable
  |  directoryUseInAppBrowser: $directoryUseInAppBrowser
  |  directoryMarkItemAsReadWhenOpening: $directoryMarkItemAsReadWhenOpening
  |  channelId: $channelId
  |  channelTitle: $channelTitle
  |  channelUrl: $channelUrl
  |  channelImage: $channelImage
  |  channelLink: $channelLink
  |  channelDescription: $channelDescription
  |  channelCopyright: $channelCopyright
  |  unreadCount: $unreadCount
  |  readCount: $readCount
  |  favoriteCount: $favoriteCount
  |  totalCount: $totalCount
  |]
  """.trimMargin()
}

/*
 * Parcelable navigation target identifying a download by URL, channel id and item id, with an
 * optional local path and length.
 */
package com.vanniktech.feature.rssreader.navigation

import kotlinx.parcelize.Parcelize

@Parcelize
public data class RssReaderItemDownloadId(
  public val url: String,
  public val channelId: String,
  public val itemId: String,
  public val localPath: String?,
  public val length: Long?,
) : RssReaderNavigationPath()

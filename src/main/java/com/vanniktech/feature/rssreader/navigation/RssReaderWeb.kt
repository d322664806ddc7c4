package com.vanniktech.feature.rssreader.navigation

import kotlinx.parcelize.Parcelize

/**
 * Only id and subtitle are nullable; shareText must always be supplied.
 */
@Parcelize
public data class RssReaderWeb(
  public val id: String?,
  public val url: String,
  public val title: String,
  public val subtitle: String?,
  public val markItemAsReadWhenOpening: Boolean,
  public val useInAppBrowser: Boolean,
  public val shareText: String,
) : RssReaderNavigationPath()

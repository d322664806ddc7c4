package com.vanniktech.feature.rssreader.navigation

import kotlinx.parcelize.Parcelize

/**
 * Only id and subtitle are nullable; shareText must always be supplied. Java callers read the
 * fields directly.
 */
@Parcelize
public data class RssReaderWeb(
  @JvmField public val id: String?,
  @JvmField public val url: String,
  @JvmField public val title: String,
  @JvmField public val subtitle: String?,
  @JvmField public val markItemAsReadWhenOpening: Boolean,
  @JvmField public val useInAppBrowser: Boolean,
  @JvmField public val shareText: String,
) : RssReaderNavigationPath()

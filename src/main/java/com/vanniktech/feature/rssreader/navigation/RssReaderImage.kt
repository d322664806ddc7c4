/*
 * Parcelable navigation target for an image: a required small URL, with an optional large URL,
 * title and subtitle.
 */
package com.vanniktech.feature.rssreader.navigation

import kotlinx.parcelize.Parcelize

@Parcelize
public data class RssReaderImage(
  public val smallUrl: String,
  public val largeUrl: String?,
  public val title: String?,
  public val subtitle: String?,
) : RssReaderNavigationPath()

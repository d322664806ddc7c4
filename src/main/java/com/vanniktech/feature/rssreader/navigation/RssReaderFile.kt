/*
 * Parcelable navigation target carrying a file's absolute path, plus an optional typed MIME type
 * and an optional raw MIME type string.
 */
package com.vanniktech.feature.rssreader.navigation

import kotlinx.parcelize.Parcelize
import com.vanniktech.ui.MimeType

@Parcelize
public data class RssReaderFile(
  public val mimeType: MimeType?,
  public val mimeTypeString: String?,
  public val absolutePath: String,
) : RssReaderNavigationPath()

/*
 * Parcelable data for showing one item in reading mode, holding its id and texts, optional image
 * and web target, share text, font sizes, and whether opening marks it read.
 */
package com.vanniktech.feature.rssreader

import android.os.Parcelable
import com.vanniktech.feature.rssreader.navigation.RssReaderImage
import com.vanniktech.feature.rssreader.navigation.RssReaderWeb
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class RssReaderFeedOpeningReadingMode(
  val id: String,
  val title: String,
  val subtitle: String?,
  val image: RssReaderImage?,
  val markItemAsReadWhenOpening: Boolean,
  val rssReaderWeb: RssReaderWeb?,
  val shareText: String,
  val fontSizeTitle: Float,
  val fontSizeDescription: Float,
) : RssReaderFeedOpening(),
  Parcelable

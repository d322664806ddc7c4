/*
 * Display model pairing an enclosure's title, duration and button text with its state, navigation
 * path and download row.
 */
package app.rssreader

import com.vanniktech.feature.rssreader.navigation.RssReaderNavigationPath

data class RssReaderFeedItemEnclosure(
  val title: String,
  val durationMilliseconds: Long?,
  val buttonText: String,
  val state: ItemState,
  val navigationPath: RssReaderNavigationPath?,
  val itemDownload: ItemDownload,
)

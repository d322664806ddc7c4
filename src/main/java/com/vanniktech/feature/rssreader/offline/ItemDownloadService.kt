/*
 * Contract that bound clients use to read the current player, item and metadata, and to start
 * playback or stop the service.
 */
package com.vanniktech.feature.rssreader.offline

import com.google.android.exoplayer2.Player
import com.vanniktech.feature.rssreader.ItemDownload
import com.vanniktech.feature.rssreader.ItemMetaData

interface ItemDownloadService {
  val player: Player?
  val itemMetaData: ItemMetaData?
  val itemDownload: ItemDownload?

  fun play(itemDownload: ItemDownload)
  fun destroy(because: String)
}

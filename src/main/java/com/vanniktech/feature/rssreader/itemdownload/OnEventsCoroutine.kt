package com.vanniktech.feature.rssreader.itemdownload

import androidx.media3.common.Player
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import app.rssreader.RssReaderUtils

/**
 * Persists the player's current speed for this item download.
 */
internal suspend fun RssReaderItemDownloadBackgroundService.onEventsCoroutine(
  id: RssReaderItemDownloadId,
  player: Player,
) {
  val db = RssReaderUtils.getDatabase(this)
  db.rssDatabase.setPlaybackSpeed(id, player.playbackParameters.speed)
}

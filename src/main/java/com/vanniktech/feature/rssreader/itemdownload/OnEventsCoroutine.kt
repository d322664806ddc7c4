/*
 * Stores the player's current playback speed for the given download id in the RSS database, as a
 * suspending extension of the background service.
 */
package com.vanniktech.feature.rssreader.itemdownload

import androidx.media3.common.Player
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import app.rssreader.getDatabase
import app.rssreader.setPlaybackSpeed

internal suspend fun RssReaderItemDownloadBackgroundService.onEventsCoroutine(
  id: RssReaderItemDownloadId,
  player: Player,
) {
  val db = getDatabase(this)
  db.rssDatabase.setPlaybackSpeed(id, player.playbackParameters.speed)
}

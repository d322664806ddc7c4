/*
 * Stores a playback speed globally in settings when no item is given, otherwise for that item's
 * channel.
 */
package app.rssreader

import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId

internal suspend fun RssReaderSqldelightDatabase.setPlaybackSpeed(
  itemId: RssReaderItemDownloadId?,
  speed: Float,
) {
  if (itemId == null) {
    settings.playbackSpeed = speed
  } else {
    database.channelQueries.updatePlaybackSpeedById(speed, itemId.channelId)
  }
}

package com.vanniktech.feature.rssreader.itemdownload

import android.content.Context
import androidx.media3.common.Player
import app.rssreader.RssReaderOutline
import app.rssreader.getDatabase
import com.vanniktech.ui.Action
import kotlin.time.Duration.Companion.seconds

/**
 * The outlines (chapters) stored with the item that the player is playing; empty when there are none.
 */
internal fun extractOutlines(context: Context, player: Player?): List<RssReaderOutline> {
  val mediaId = player?.currentMediaItem?.mediaId ?: return emptyList()
  val id = RssReaderItemDownloadBackgroundService.idOf(mediaId) ?: return emptyList()
  return getDatabase(context).rssDatabase.database.itemQueries.byId(id.itemId).executeAsOneOrNull()
    ?.outlines?.items.orEmpty()
}

/**
 * One action per outline (start in seconds); the outline the playback position is in is selected.
 */
internal fun toActionOutlines(player: Player?, outlines: List<RssReaderOutline>): List<Action> {
  val position = player?.currentPosition ?: 0L
  val current = outlines.lastOrNull { it.duration.seconds.inWholeMilliseconds <= position }
  return outlines.map { ActionOutline(it.duration.seconds, it.title, it == current) }
}

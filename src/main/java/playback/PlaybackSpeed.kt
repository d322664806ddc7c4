package playback

import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.rssreader.getDatabase
import app.rssreader.ui.BaseActivity
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadBackgroundService
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloadSession
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign

/**
 * Plays at the speed stored for the channel (the one the background service writes back on every
 * change), else at the app's default speed: applied to each controller of the session and again
 * whenever it moves to another item. [itemDownloadId] pins the channel; null follows the item
 * that plays. Disposing removes the listeners.
 */
fun playbackSpeed(itemDownloadId: RssReaderItemDownloadId?, activity: BaseActivity): Disposable {
  val disposables = CompositeDisposable()

  disposables += RssReaderItemDownloadSession[activity].mediaControllers.subscribe { player ->
    val listener = object : Player.Listener {
      override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        applyPlaybackSpeed(activity, player, itemDownloadId)
      }
    }
    player.addListener(listener)
    disposables += Disposable.fromAction { player.removeListener(listener) }
    applyPlaybackSpeed(activity, player, itemDownloadId)
  }

  return disposables
}

private fun applyPlaybackSpeed(activity: BaseActivity, player: Player, itemDownloadId: RssReaderItemDownloadId?) {
  val id = itemDownloadId
    ?: player.currentMediaItem?.mediaId?.let(RssReaderItemDownloadBackgroundService::idOf)
    ?: return
  val database = getDatabase(activity).rssDatabase
  val speed = database.database.channelQueries.playbackSpeedById(id.channelId) { listOfNotNull(it) }
    .executeAsOneOrNull()?.firstOrNull()
    ?: database.settings.playbackSpeed

  if (player.playbackParameters.speed != speed) {
    player.setPlaybackSpeed(speed)
  }
}

package com.vanniktech.feature.rssreader.itemdownload

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaNotification
import androidx.media3.session.MediaSession
import app.rss.download.parseMediaItem
import app.rssreader.ItemDownload
import app.rssreader.ItemDownloadScope
import app.rssreader.getDatabase
import app.rssreader.updatePositionDuration
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import com.vanniktech.rssreader.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.io.File

/**
 * Plays downloaded enclosures in the background through a Media3 library session. The browse root
 * is "all" (every finished download) with one node per channel id; the position of the current
 * item is saved every second and the speed whenever it changes.
 */
@SuppressLint("UnsafeOptInUsageError")
class RssReaderItemDownloadBackgroundService : MediaLibraryService(), MediaLibraryService.MediaLibrarySession.Callback, Player.Listener {
  @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

  private var player: ExoPlayer? = null
  private var session: MediaLibrarySession? = null
  private var positionJob: Job? = null

  override fun onCreate() {
    super.onCreate()

    val player = mediaPlayer()
    session = MediaLibrarySession.Builder(this, player, this).build()
    // Media3's default notification needs a newer androidx.core than this build can link (README), so a plain one.
    setMediaNotificationProvider(object : MediaNotification.Provider {
      override fun createNotification(
        session: MediaSession, customLayout: ImmutableList<CommandButton>, actionFactory: MediaNotification.ActionFactory,
        onNotificationChangedCallback: MediaNotification.Provider.Callback,
      ): MediaNotification {
        getSystemService(NotificationManager::class.java)!!
          .createNotificationChannel(NotificationChannel("player", getString(R.string.downloaded), NotificationManager.IMPORTANCE_LOW))
        return MediaNotification(NOTIFICATION_ID, Notification.Builder(this@RssReaderItemDownloadBackgroundService, "player")
          .setSmallIcon(R.drawable.rss_reader_ic_notification)
          .setContentTitle(session.player.mediaMetadata.title)
          .setContentIntent(session.sessionActivity)
          .build())
      }

      override fun handleCustomCommand(session: MediaSession, action: String, extras: Bundle) = false
    })
  }

  /**
   * Builds the player on first use: seeking 15 s back and forth, handling audio focus, waking the
   * device while it plays local files.
   */
  fun mediaPlayer(): ExoPlayer = player ?: ExoPlayer.Builder(this)
    .setSeekBackIncrementMs(15_000L)
    .setSeekForwardIncrementMs(15_000L)
    .setAudioAttributes(AudioAttributes.Builder().setUsage(C.USAGE_MEDIA).setContentType(C.AUDIO_CONTENT_TYPE_SPEECH).build(), true)
    .setHandleAudioBecomingNoisy(true)
    .setWakeMode(C.WAKE_MODE_LOCAL)
    .build()
    .also {
      it.addListener(this)
      player = it
    }

  /**
   * The download of the item that is playing, decoded from the media id; null when nothing is
   * loaded.
   */
  fun currentId(): RssReaderItemDownloadId? = player?.currentMediaItem?.mediaId?.let(::idOf)

  override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession? = session

  override fun onGetLibraryRoot(session: MediaLibrarySession, browser: MediaSession.ControllerInfo, params: LibraryParams?): ListenableFuture<LibraryResult<MediaItem>> =
    Futures.immediateFuture(LibraryResult.ofItem(rootItem(), params))

  override fun onGetChildren(
    session: MediaLibrarySession,
    browser: MediaSession.ControllerInfo,
    parentId: String,
    page: Int,
    pageSize: Int,
    params: LibraryParams?,
  ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> {
    // "all" lists every finished download; any other parent id is a channel id.
    val channelId = parentId.takeIf { it != ROOT_ID }
    val items = finishedDownloads(channelId).map(::mediaItemOf)
    return Futures.immediateFuture(LibraryResult.ofItemList(ImmutableList.copyOf(items), params))
  }

  override fun onAddMediaItems(mediaSession: MediaSession, controller: MediaSession.ControllerInfo, mediaItems: MutableList<MediaItem>): ListenableFuture<MutableList<MediaItem>> {
    // Controllers send items without a playable uri; they are resolved again from the database.
    val resolved = mediaItems.map { mediaItem ->
      idOf(mediaItem.mediaId)?.let { getDatabase(this).rssDatabase.findItemDownload(it) }?.let(::mediaItemOf) ?: mediaItem
    }
    return Futures.immediateFuture(resolved.toMutableList())
  }

  override fun onIsPlayingChanged(isPlaying: Boolean) {
    positionJob?.cancel()
    positionJob = if (isPlaying) {
      scope.launch {
        while (isActive) {
          saveCurrentPosition()
          delay(1_000L)
        }
      }
    } else {
      scope.launch { saveCurrentPosition() }
    }
  }

  override fun onEvents(player: Player, events: Player.Events) {
    // Writes the current speed back so the next play of this channel starts at it.
    if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAYBACK_PARAMETERS_CHANGED)) {
      val id = currentId()
      if (id != null) {
        scope.launch { onEventsCoroutine(id, player) }
      }
    }
  }

  private suspend fun saveCurrentPosition() {
    val player = player ?: return
    val id = currentId() ?: return
    getDatabase(this).rssDatabase.updatePositionDuration(player.duration, player.currentPosition, id)
  }

  override fun onTaskRemoved(rootIntent: android.content.Intent?) {
    // Keeps playing in the background; stops only when nothing plays.
    val player = player
    if (player == null || !player.playWhenReady || player.mediaItemCount == 0) {
      stopSelf()
    }
  }

  override fun onDestroy() {
    session?.release()
    session = null
    player?.removeListener(this)
    player?.release()
    player = null
    scope.cancel()
    super.onDestroy()
  }

  private fun rootItem(): MediaItem = MediaItem.Builder()
    .setMediaId(ROOT_ID)
    .setMediaMetadata(
      MediaMetadata.Builder()
        .setIsBrowsable(true)
        .setIsPlayable(false)
        .setMediaType(MediaMetadata.MEDIA_TYPE_FOLDER_MIXED)
        .setTitle(getString(R.string.rss_reader_filter_of_type_all))
        .setArtworkUri(
          Uri.Builder().scheme("android.resource")
            .authority(resources.getResourcePackageName(R.drawable.rss_reader_ic_notification))
            .appendPath(resources.getResourceTypeName(R.drawable.rss_reader_ic_notification))
            .appendPath(resources.getResourceEntryName(R.drawable.rss_reader_ic_notification))
            .build(),
        )
        .build(),
    )
    .build()

  /**
   * Downloads that finished and still have their file, of one channel or of all channels.
   */
  private fun finishedDownloads(channelId: String?): List<ItemDownload> {
    val database = getDatabase(this).rssDatabase
    return database.driver.executeQuery(
      null,
      "SELECT url, channelId, itemId, localPath, length FROM itemDownload WHERE progress = 100 AND localPath IS NOT NULL AND (? IS NULL OR channelId = ?)",
      { cursor ->
        val ids = ArrayList<RssReaderItemDownloadId>()
        while (cursor.next().value) {
          ids += RssReaderItemDownloadId(cursor.getString(0)!!, cursor.getString(1)!!, cursor.getString(2)!!, cursor.getString(3), cursor.getLong(4))
        }
        app.cash.sqldelight.db.QueryResult.Value(ids)
      },
      2,
    ) {
      bindString(0, channelId)
      bindString(1, channelId)
    }.value.mapNotNull { database.findItemDownload(it) }
  }

  private fun mediaItemOf(itemDownload: ItemDownload): MediaItem {
    val file = File(filesDir, itemDownload.localPath.toString())
    val title = getDatabase(this).rssDatabase.database.itemQueries.byId(itemDownload.itemId).executeAsOneOrNull()
    return MediaItem.Builder()
      .setMediaId(mediaIdOf(itemDownload))
      .setUri(Uri.fromFile(file))
      .setMimeType(itemDownload.mimeType)
      .setMediaMetadata(
        MediaMetadata.Builder()
          .setIsBrowsable(false)
          .setIsPlayable(true)
          .setTitle(title?.prunedTitle ?: title?.title)
          .setArtworkUri(title?.image?.let(Uri::parse))
          .setExtras(Bundle().apply { putString("extra-mime-type", itemDownload.mimeType) })
          .build(),
      )
      .build()
  }

  companion object {
    const val NOTIFICATION_ID = 454
    const val DEFAULT_CODE = 0
    const val INIT_FLAG = 0
    const val initMarker = 0

    private const val ROOT_ID = "all"

    /**
     * The media id carries, one per line, the scope, the download's url, channel id, item id, local
     * path and length: the lines parseMediaItem reads.
     */
    fun mediaIdOf(itemDownload: ItemDownload) = listOf(
      ItemDownloadScope.ALL.name,
      itemDownload.url,
      itemDownload.channelId,
      itemDownload.itemId,
      itemDownload.localPath?.toString().orEmpty(),
      itemDownload.length?.toString().orEmpty(),
    ).joinToString("\n")

    fun idOf(mediaId: String): RssReaderItemDownloadId? = parseMediaItem(MediaItem.Builder().setMediaId(mediaId).build())?.toItemDownloadId()
  }
}

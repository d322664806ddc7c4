/*
 * Plays a downloaded item's local file with ExoPlayer inside a service, and ties a media session
 * and a media-style notification to the same player. A start command looks up the download by its
 * parcelled id and then either stops the service or calls play. Bound clients reach the same play
 * and stopService through the binder. While an item plays, a one-second interval writes the
 * playback position to the database, and player events store the playback speed in preferences.
 * The notification listener makes the service foreground when the notification is posted and stops
 * the service when it is cancelled.
 */
package com.vanniktech.feature.rssreader.offline

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Binder
import android.support.v4.media.session.MediaSessionCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.vanniktech.feature.rssreader.ItemDownload
import com.vanniktech.feature.rssreader.ItemImage
import com.vanniktech.feature.rssreader.ItemMetaData
import com.vanniktech.feature.rssreader.R
import com.vanniktech.feature.rssreader.SuccessFailure
import com.vanniktech.feature.rssreader.getDatabase
import com.vanniktech.feature.rssreader.getRssDependencies
import com.vanniktech.feature.rssreader.io.database.ItemDownloadId
import com.vanniktech.feature.rssreader.io.database.asId
import com.vanniktech.feature.rssreader.showError
import com.vanniktech.imageloader.getImageLoader
import com.vanniktech.rx.plusAssign
import com.vanniktech.rx.subscribeThrowing
import com.vanniktech.ui.immutableFlag
import com.vanniktech.ui.styledAttributeColor
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import timber.log.Timber

class ItemDownloadBackgroundService : Service(), Player.Listener, PlayerNotificationManager.MediaDescriptionAdapter, PlayerNotificationManager.NotificationListener {
  /**
   * Holds the notification's large icon once it has loaded; play and nukePlayer reset it, so a new
   * item never shows the previous item's image.
   */
  private val largeIconCache = AtomicReference<Bitmap>()
  internal var itemMetaData: ItemMetaData? = null
  internal var itemDownload: ItemDownload? = null
  /**
   * Held weakly; play reuses the player while the reference still resolves and otherwise builds a
   * new one.
   */
  internal var player = WeakReference<ExoPlayer>(null)
  private val compositeDisposable = CompositeDisposable()
  /**
   * Holds subscriptions that belong to the current item, the position ticker and the icon load;
   * play clears them first, so an earlier item stops writing its position.
   */
  private val playCompositeDisposable = CompositeDisposable()
  /**
   * Created in onCreate and set to null in stopService, so onBind returns null after the service
   * has stopped.
   */
  private var binder: ItemDownloadServiceBinder? = null
  private var mediaSessionConnector = WeakReference<MediaSessionConnector>(null)
  private var playerNotificationManager = WeakReference<PlayerNotificationManager>(null)

  override fun onBind(intent: Intent?): ItemDownloadServiceBinder? = binder

  override fun onCreate() {
    super.onCreate()
    binder = ItemDownloadServiceBinder(this)
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    super.onStartCommand(intent, flags, startId)
    isRunning = true

    // A null intent, a missing extra or an id with no database row all give null here.
    val itemDownload = intent?.getParcelableExtra<ItemDownloadId>(ARG_ITEM_DOWNLOAD_ID)?.let { itemDownloadId ->
      this.getDatabase().itemDownload(itemDownloadId)
    }

    // START_NOT_STICKY keeps the system from restarting a service that has nothing to play; a
    // successful play returns START_STICKY.
    if (itemDownload == null) {
      stopService("itemDownload == null")
      return START_NOT_STICKY
    } else {
      play(itemDownload)
      return START_STICKY
    }
  }

  internal fun play(itemDownload: ItemDownload) {
    playCompositeDisposable.clear()

    Timber.tag(TAG).i("Playing $itemDownload")

    // Read before the notification is built, because the title and text callbacks below read this
    // field.
    itemMetaData = this.getDatabase().itemMetaData(itemDownload.itemId)

    this.itemDownload = itemDownload

    val context = this

    // A newly built player gets 15-second seek steps and this service as its listener; a reused
    // player is not registered a second time.
    val player = player.get() ?: run {
      val player = ExoPlayer.Builder(context)
        .setSeekForwardIncrementMs(15_000L)
        .setSeekBackIncrementMs(15_000L)
        .build()

      player.addListener(this)
      this.player = WeakReference(player)

      player
    }

    // Speed comes from preferences, and onEvents writes any change back, so the speed carries over
    // to the next item.
    player.setPlaybackSpeed(context.getRssDependencies().preferences.playbackSpeed)
    player.setMediaItem(MediaItem.Builder().setUri(Uri.fromFile(file(context, itemDownload))).build())
    player.setWakeMode(C.WAKE_MODE_LOCAL)
    player.prepare()
    // Resumes at the stored position, which the interval below keeps updating.
    player.seekTo(itemDownload.positionMs)
    player.play()

    // Runs on the main thread, where the player was built, and saves this item's position once a
    // second until playCompositeDisposable is cleared.
    playCompositeDisposable += Observable.interval(1, TimeUnit.SECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeThrowing {
        saveCurrentPosition(itemDownload)
      }

    // Reuses the existing session connector if it is still held, points it at the current player
    // and activates the session.
    val mediaSessionConnector = (this.mediaSessionConnector.get() ?: MediaSessionConnector(MediaSessionCompat(context, packageName))).apply {
      setPlayer(player)
      mediaSession.isActive = true
    }
    this.mediaSessionConnector = WeakReference(mediaSessionConnector)

    largeIconCache.set(null)

    // A new notification manager is built on every play and posts under FOREGROUND_ID; its
    // listener callbacks drive startForeground and stopService.
    playerNotificationManager = WeakReference(
      PlayerNotificationManager.Builder(context, FOREGROUND_ID, "rss-item-download")
        .setMediaDescriptionAdapter(this)
        .setChannelImportance(NotificationManager.IMPORTANCE_HIGH)
        .setChannelNameResourceId(R.string.rss_reader_app_name)
        .setSmallIconResourceId(R.drawable.rss_reader_ic_notification)
        .setNotificationListener(this)
        .build()
        .apply {
          setColor(context.styledAttributeColor(com.google.android.material.R.attr.colorSecondary))
          setColorized(true)
          setVisibility(Notification.VISIBILITY_PUBLIC)
          // Links the notification to the media session, so system media controls act on this
          // player.
          setMediaSessionToken(mediaSessionConnector.mediaSession.sessionToken)
          // Only one item plays at a time, so the previous and next buttons are hidden.
          setUseNextAction(false)
          setUsePreviousAction(false)
          setPlayer(player)
        },
    )
  }

  override fun onEvents(player: Player, events: Player.Events) {
    super.onEvents(player, events)

    // Stores the speed whenever the playback state or parameters change, so a speed picked in any
    // controller is saved.
    if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAYBACK_PARAMETERS_CHANGED)) {
      getRssDependencies().preferences.playbackSpeed = player.playbackParameters.speed
    }
  }

  override fun onPlayerError(error: PlaybackException) {
    super.onPlayerError(error)

    showError(this, SuccessFailure.Failure(error))
  }

  override fun getCurrentContentTitle(player: Player): String = itemMetaData?.channelTitle.orEmpty()
  /**
   * Opens RssItemDownloadActivity as single top; with request code 0 and FLAG_UPDATE_CURRENT, the
   * extras of an existing PendingIntent are replaced.
   */
  override fun createCurrentContentIntent(player: Player): PendingIntent? =
    PendingIntent.getActivity(
      this,
      0,
      Intent(this, RssItemDownloadActivity::class.java)
        .putExtra("ARG_ITEM_DOWNLOAD_ID", itemDownload?.let { it.asId() })
        .putExtra("ARG_FROM_NOTIFICATION", true)
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
      immutableFlag(PendingIntent.FLAG_UPDATE_CURRENT),
    )
  override fun getCurrentContentText(player: Player): String = itemMetaData?.prunedTitle.orEmpty()
  /**
   * Returns the cached bitmap if there is one. Otherwise it starts an async load of the item's
   * image, returns null for now, and on success caches the bitmap and passes it to the callback. A
   * null result is ignored.
   */
  override fun getCurrentLargeIcon(player: Player, callback: PlayerNotificationManager.BitmapCallback): Bitmap? {
    var itemImage: ItemImage? = null
    return largeIconCache.get() ?: run {
      itemImage = itemDownload?.itemId?.let { itemId ->
        getDatabase().itemImage(itemId)
      }
      itemImage?.image?.let { image ->
        getImageLoader().load(image, itemImage?.channelUrl).also { imageLoader ->
          playCompositeDisposable += imageLoader.intoBitmap {
            if (it != null) {
              largeIconCache.set(it)
              callback.onBitmap(it)
            }
          }
        }
      }

      null
    }
  }

  /**
   * Dismissing or cancelling the notification ends the whole service.
   */
  override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
    stopService("notification cancelled dismissedByUser=$dismissedByUser")
  }

  /**
   * Every post, including updates, calls startForeground with the same notification id.
   */
  override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
    startForeground(notificationId, notification)
  }

  /**
   * Does nothing once the player reference is gone.
   */
  private fun saveCurrentPosition(itemDownload: ItemDownload) {
    player.get()?.let { media3Player ->
      val current = media3Player.currentPosition
      getDatabase().updatePosition(itemDownload.asId(), current)
    }
  }

  internal fun stopService(because: String) {
    Timber.tag(TAG).i("Stopping service $because")

    nukePlayer()

    isRunning = false

    binder = null

    (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(454)

    // Drops the foreground state and removes its notification, after the explicit cancel of
    // FOREGROUND_ID above.
    stopForeground(true)
    stopSelf()

    // Clearing stops the position ticker and any pending icon load.
    playCompositeDisposable.clear()
    compositeDisposable.clear()
  }

  /**
   * Detaches the notification and the session from the player before releasing it, then clears
   * each reference so the next play builds fresh objects.
   */
  private fun nukePlayer() {
    largeIconCache.set(null)

    playerNotificationManager.get()?.setPlayer(null)
    playerNotificationManager.clear()

    mediaSessionConnector.get()?.setPlayer(null)
    mediaSessionConnector.get()?.mediaSession?.isActive = false
    mediaSessionConnector.get()?.mediaSession?.release()
    mediaSessionConnector.clear()

    player.get()?.removeListener(this)
    player.get()?.release()
    player.clear()
  }

  /**
   * Sends teardown through stopService, so destruction cleans up the same way as an explicit stop.
   */
  override fun onDestroy() {
    super.onDestroy()

    stopService("onDestroy")
  }

  /**
   * Holds the service weakly, so once the service has been collected each property returns null
   * and each call does nothing.
   */
  class ItemDownloadServiceBinder(service: ItemDownloadBackgroundService) : Binder(), ItemDownloadService {
    private val service = WeakReference(service)

    override val player get() = service.get()?.player?.get()
    override val itemMetaData get() = service.get()?.itemMetaData
    override val itemDownload get() = service.get()?.itemDownload

    override fun play(itemDownload: ItemDownload) {
      service.get()?.play(itemDownload)
    }

    override fun destroy(because: String) {
      service.get()?.stopService(because)
    }
  }

  companion object {
    /**
     * Also the id that stopService cancels directly as 454.
     */
    const val FOREGROUND_ID = 454
    private const val TAG = "ItemDownload"

    const val ARG_ITEM_DOWNLOAD_ID = "arg-item-download-id"

    /**
     * Set to true on every start command and to false in stopService; it is shared across the
     * whole process.
     */
    var isRunning = false
  }
}

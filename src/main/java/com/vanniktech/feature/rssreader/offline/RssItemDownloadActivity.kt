/*
 * Plays a downloaded RSS item's audio or video in a player view that is fed by a bound background
 * service. onCreate loads the download named in the intent, picks an audio or video layout by its
 * MIME type, and finishes at once if either is missing. onStart binds to
 * ItemDownloadBackgroundService, first starting it in the foreground if it is not running.
 * onServiceConnected then gives the service's player to the view, switches the service to the
 * intent's download when it holds another one, and fills the toolbar and menu. onStop and
 * onServiceDisconnected detach the player and drop the service reference, so menu actions do
 * nothing until the next connection.
 */
package com.vanniktech.feature.rssreader.offline

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.os.Bundle
import android.os.IBinder
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.vanniktech.feature.ads.adsDelegateFactory
import com.vanniktech.feature.billing.PurchaseInteractor
import com.vanniktech.feature.billing.purchaseInteractorAds
import com.vanniktech.feature.languages.localized
import com.vanniktech.feature.rssreader.R
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityItemDownloadAudioBinding
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityItemDownloadVideoBinding
import com.vanniktech.feature.rssreader.deleteItemDownload
import com.vanniktech.feature.rssreader.getDatabase
import com.vanniktech.feature.rssreader.getRssDependencies
import com.vanniktech.feature.rssreader.io.database.ItemDownloadId
import com.vanniktech.feature.rssreader.io.database.asId
import com.vanniktech.feature.rssreader.selectedOverlayStyle
import com.vanniktech.imageloader.getImageLoader
import com.vanniktech.rx.plusAssign
import com.vanniktech.ui.Action
import com.vanniktech.ui.ActionDelegate
import com.vanniktech.ui.MimeType
import com.vanniktech.ui.color
import com.vanniktech.ui.finishTransition
import com.vanniktech.ui.setText
import com.vanniktech.ui.showActions
import com.vanniktech.ui.styledAttributeColor
import com.vanniktech.ui.supportActionBarIcClose
import com.vanniktech.ui.tintIcons
import io.reactivex.disposables.CompositeDisposable
import kotlin.LazyThreadSafetyMode.NONE
import timber.log.Timber

class RssItemDownloadActivity : AppCompatActivity(), ActionDelegate, ServiceConnection {
  private val compositeDisposable = CompositeDisposable()
  /**
   * Lazy without synchronization, so it is only touched from the main thread.
   */
  private val adsDelegate by lazy(NONE) { adsDelegateFactory.create() }
  /**
   * Shares compositeDisposable, so its subscriptions end in onDestroy along with the rest.
   */
  private val adsPurchaseInteractor: PurchaseInteractor by lazy(NONE) { purchaseInteractorAds(compositeDisposable) }
  /**
   * Assigned only at the end of a successful onCreate; release() reads it, so it must be set
   * before any unbind path runs.
   */
  private lateinit var playerView: StyledPlayerView
  /**
   * Non-null only between onServiceConnected and the next release().
   */
  private var itemDownloadService: ItemDownloadService? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Applied before super.onCreate so the views inflated below pick up the overlay style.
    theme.applyStyle(selectedOverlayStyle(), true)
    super.onCreate(savedInstanceState)

    val itemDownload = itemDownloadFromIntent()
    val mimeType = MimeType.ofLenient(itemDownload?.mimeType)

    // A MIME type that is neither audio nor video gives a null binding, which leads to finish()
    // below.
    val binding = if (mimeType in MimeType.AUDIO) {
      RssReaderActivityItemDownloadAudioBinding.inflate(layoutInflater)
    } else if (mimeType in MimeType.VIDEO) {
      RssReaderActivityItemDownloadVideoBinding.inflate(layoutInflater)
    } else {
      null
    }

    if (itemDownload == null || binding == null) {
      finish()
      return
    }

    setContentView(binding.root)

    val views = when (binding) {
      is RssReaderActivityItemDownloadAudioBinding -> {
        setSupportActionBar(binding.toolbar)
        // The audio layout shows the item's image as artwork; the load is asynchronous and its
        // disposable is tracked so it stops in onDestroy.
        val itemImage = getDatabase().itemImage(itemDownload.itemId)
        if (itemImage?.image != null) {
          compositeDisposable += getImageLoader()
              .load(itemImage.image, itemImage.channelUrl)
              .into(this) { binding.playerView.defaultArtwork = it }
        }

        binding.playerView.controllerAutoShow = true
        binding.playerView.controllerHideOnTouch = false
        // A negative timeout keeps the audio controller visible until it is hidden explicitly,
        // whereas video hides it after 5000 ms or on touch.
        binding.playerView.controllerShowTimeoutMs = -1

        binding.playerView to binding.bannerView
      }
      is RssReaderActivityItemDownloadVideoBinding -> {
        setSupportActionBar(binding.toolbar)
        binding.playerView.controllerAutoShow = true
        binding.playerView.controllerHideOnTouch = true
        binding.playerView.controllerShowTimeoutMs = 5000

        binding.playerView to binding.bannerView
      }
      else -> throw IllegalStateException("Can't be the case")
    }

    playerView = views.first
    // The banner view from the chosen layout hosts the ad, and the returned disposable is kept
    // with the others.
    compositeDisposable += adsDelegate.onCreate(this, views.second, adsPurchaseInteractor, getRssDependencies().bannerItemDownloadId, true, null)
  }

  override fun onStart() {
    super.onStart()
    if (ItemDownloadBackgroundService.isRunning) {
      // Flags 0 do not create the service, so this binding only works because the service is
      // already running.
      bindService(Intent(this, ItemDownloadBackgroundService::class.java), this, 0)
    } else {
      // The download id goes under the literal key "arg-item-download-id", not the companion
      // constant.
      val intent = Intent(this, ItemDownloadBackgroundService::class.java).putExtra(
          "arg-item-download-id",
          itemDownloadFromIntent()?.asId(),
      )
      ContextCompat.startForegroundService(this, intent)
      bindService(intent, this, 0)
    }
  }

  /**
   * Each call reads the database again; null when the extra is absent or no row matches.
   */
  private fun itemDownloadFromIntent() = intent?.getParcelableExtra<ItemDownloadId>(ARG_ITEM_DOWNLOAD_ID)?.let { getDatabase().itemDownload(it) }

  /**
   * A missing extra counts as false.
   */
  private fun startedFromNotification() = intent?.getBooleanExtra(ARG_FROM_NOTIFICATION, false) == true

  override fun onServiceConnected(name: ComponentName, service: IBinder) {
    itemDownloadService = service as ItemDownloadService
    val itemDownloadFromIntent = itemDownloadFromIntent()
    if (itemDownloadFromIntent != null) {
      // Compared by id so that reconnecting to the same item does not restart it; with download 7
      // both in the intent and in the service, play is not called.
      if (itemDownloadFromIntent.asId() != itemDownloadService?.itemDownload?.asId()) {
        itemDownloadService?.play(itemDownloadFromIntent)
      }
    }
    // When opened from the notification, the current play or pause state is left untouched.
    if (!startedFromNotification()) {
      itemDownloadService?.player?.play()
    }
    playerView.player = itemDownloadService?.player
    playerView.showController()

    reportMissingOutlineIfApplicable()

    supportActionBar?.setText(itemDownloadService?.itemMetaData?.channelTitle.orEmpty())
    supportActionBar?.subtitle = itemDownloadService?.itemMetaData?.prunedTitle.orEmpty()
    supportActionBar?.setHomeAsUpIndicator(supportActionBarIcClose())
    supportActionBar?.setHomeActionContentDescription(R.string.close)
    // Forces onPrepareOptionsMenu to run again now that the outline metadata is available.
    invalidateOptionsMenu()
  }

  // Logs a warning when the item has fewer than 3 outlines or only very short outline titles.
  private fun reportMissingOutlineIfApplicable() {
    val itemMetaData = itemDownloadService?.itemMetaData
    // With no metadata the list is empty and the item is reported; for example two outlines are
    // reported whatever their titles, and three titled "Intro", "Ch 2", "End" are reported because
    // every title is shorter than 5 characters.
    val outlines = itemMetaData?.outlines?.items.orEmpty()
    if (outlines.size < 3 || outlines.all { it.title.length < 5 }) {
      // Without a held download the list is empty, so no channel is found and the url passed to
      // isReportable is null.
      val rssChannel = getDatabase().rssChannels(listOf(itemDownloadService?.itemDownload?.channelId).filterNotNull()).firstOrNull()
      val url = rssChannel?.url
      if (getRssDependencies().unsupportedReporterOutlines.isReportable(url)) {
        Timber.tag("RssItemDownload").w(
            UnsupportedOperationException("${outlines.size} outlines for $url - ${itemMetaData?.prunedTitle.orEmpty()}"),
        )
      }
    }
  }

  override fun onServiceDisconnected(name: ComponentName) {
    release()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.rss_reader_menu_item_download, menu)
    menu.tintIcons(styledAttributeColor(com.google.android.material.R.attr.colorOnPrimary))

    return super.onCreateOptionsMenu(menu)
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    // Stays hidden before the service connects, since the outline list is then empty.
    menu.findItem(R.id.rssReaderMenuItemDownloadOutline).isVisible = itemDownloadService?.itemMetaData?.outlines?.items.orEmpty().isNotEmpty()
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    android.R.id.home -> {
      finish()
      true
    }
    R.id.rssReaderMenuItemDownloadOutline -> {
      showActions(
          background = color(R.color.background),
          actions = itemDownloadService?.itemMetaData?.outlines?.items.orEmpty().map { ActionOutline(it) },
          actionDelegate = this,
      )
      true
    }
    R.id.rssReaderMenuItemDownloadDelete -> {
      // Does nothing while no service is connected.
      itemDownloadService?.itemDownload?.let {
        deleteItemDownload(
            itemDownload = it,
            itemDownloadService = itemDownloadService,
        )
      }
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun onActionClicked(action: Action) {
    check(action is ActionOutline) { "Should never happen." }

    // The outline's duration is used as a start offset in seconds and converted to milliseconds;
    // 90 seeks to 90000.
    itemDownloadService?.player?.seekTo(action.outline.duration * 1000L)
  }

  override fun onStop() {
    super.onStop()
    try {
      unbindService(this)
    } catch (error: Throwable) {
      // The service may not be bound.
    }

    // Called directly because an explicit unbind does not trigger onServiceDisconnected.
    release()
  }

  override fun onBackPressed() {
    // The ads delegate may consume the back press, in which case the activity stays open.
    if (!adsDelegate.onBackPressed(this)) {
      super.onBackPressed()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Stops the artwork load and the ads and purchase subscriptions.
    compositeDisposable.clear()
  }

  override fun finish() {
    super.finish()
    finishTransition()
  }

  private fun release() {
    playerView.player = null
    itemDownloadService = null
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // An empty Configuration is passed so that the override below localizes it for this activity.
    applyOverrideConfiguration(Configuration())
  }

  override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
    // Every override configuration goes through localized, including the empty one from
    // attachBaseContext.
    super.applyOverrideConfiguration(overrideConfiguration.localized(this))
  }

  companion object {
    /**
     * Intent extra keys read by itemDownloadFromIntent and startedFromNotification.
     */
    const val ARG_ITEM_DOWNLOAD_ID = "ARG_ITEM_DOWNLOAD_ID"
    const val ARG_FROM_NOTIFICATION = "ARG_FROM_NOTIFICATION"
  }
}

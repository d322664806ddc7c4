package com.vanniktech.feature.rssreader.itemdownload

import android.media.AudioManager
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import ads.createBannerController
import app.rssreader.ui.ActionListener
import base.AnimationType
import app.rssreader.ui.BaseActivity
import base.PlaybackMode
import base.getCloseIcon
import base.getCloseLabelRes
import base.showConfirmDialogNoCancel
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityItemDownloadAudioBinding
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityItemDownloadBinding
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityItemDownloadVideoBinding
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import com.vanniktech.ui.ActionCustom
import com.vanniktech.ui.BottomSheetActions
import app.settings.AppComponents
import app.settings.FeedLogger
import disposable.ActionDisposable
import disposable.CompositeDisposable
import download.DownloadAction
import app.rss.download.DownloadListener
import download.actionOutlines
import download.extractOutlines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import media.MediaKind
import menu.closeOnly
import playback.playbackSpeed
import purchases.createBilling
import app.rssreader.ItemDownload
import app.rssreader.RssReaderDownloadAction
import app.rssreader.RssReaderOutline
import app.rssreader.RssReaderUtils
import util.observe
import util.onResult
import util.plusAssign
import util.showSingleLineEditDialog
import views.setActionBarTitle

/**
 * Player screen for one item download. It shows an audio or a video layout depending on the MIME
 * type of the current media item, and swaps the layout when playback moves to an item of the other
 * kind.
 */
public class RssReaderItemDownloadActivity : BaseActivity(), ActionListener, Player.Listener,
  DownloadListener {
  private var binding: RssReaderActivityItemDownloadBinding? = null

  private var videoView: PlayerView? = null
  private var audioView: RssReaderAudioPlayerView? = null

  /**
   * Holds only the subscription made in onStart. It is cleared before each re-bind and in onStop,
   * so a stopped screen receives no controller emissions and a restart does not subscribe twice.
   */
  private val disposables2 = CompositeDisposable()

  private val bannerController by lazy(LazyThreadSafetyMode.NONE) { createBannerController(this) }
  private val billingManager by lazy(LazyThreadSafetyMode.NONE) { createBilling(this) }

  private var outlineItems: List<RssReaderOutline> = emptyList()

  /**
   * Cancelled through an entry in disposables, so coroutines launched here end together with those
   * subscriptions.
   */
  private val scope = CoroutineScope(Job() + Dispatchers.Main).also {
    disposables += ActionDisposable { it.cancel() }
  }

  /** Helps us during the transition of the media session - player switch. */
  private var currentTypes: Set<MediaKind> = emptySet()

  /**
   * Only item transitions and metadata changes can change the media kind, title or outlines, so
   * other events do not rebind.
   */
  override fun onEvents(player: Player, events: Player.Events) {
    if (events.containsAny(
        Player.EVENT_MEDIA_ITEM_TRANSITION,
        Player.EVENT_MEDIA_METADATA_CHANGED,
      )
    ) {
      bindMedia(player)
    }
  }

  override fun onPlaybackUpdate() {
    val mediaController = RssReaderItemDownloadSession[this].mediaBrowser
    val currentSpeed = mediaController?.playbackParameters?.speed ?: 1.0f
    val title = mediaController?.currentMediaItem?.mediaMetadata?.title?.toString()
    val animationType = AnimationType.STAGGERED
    val bottomSheetTitle = FeedLogger.formatter(this).combine(getString(R.string.rss_reader_playback_speed), title)
    RssReaderUtils.getDatabase(this)

    // The current speed is merged into the preset speeds, without duplicates and in ascending order.
    val speeds = listOf(currentSpeed, 0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f, 2.25f, 2.5f, 2.75f, 3.0f)
      .distinct()
      .sorted()

    BottomSheetActions.showWithAnimation(
      this,
      bottomSheetTitle,
      listOf<Action>(ActionCustom) + speeds.map { ActionPlaybackSpeed(it, currentSpeed == it) },
      this,
      animationType,
    )
  }

  override fun onActionSelected(action: Action) {
    val mediaController = RssReaderItemDownloadSession[this].mediaBrowser

    when (action) {
      is ActionOutline -> mediaController?.seekTo(action.duration.inWholeMilliseconds)
      is ActionPlaybackSpeed -> mediaController?.setPlaybackSpeed(action.speed)
      is ActionCustom -> {
        disposables+= showSingleLineEditDialog(
          getString(R.string.rss_reader_playback_speed),
          getString(R.string.rss_reader_playback_speed),
          null,
          5,
          PlaybackMode.DECIMAL_UNSIGNED,
          false,
          getString(R.string.save),
        )
          .onResult { playbackSpeedString ->
            playbackSpeedString.toFloatOrNull()?.let {
              mediaController?.setPlaybackSpeed(it)
            }
          }
      }
      else -> error("Should never happen.")
    }
  }

  override fun onStart() {
    super.onStart()

    val itemDownload = loadItemDownload()
    // The extra is removed once loaded, so a later onStart, such as returning from the background,
    // finds no id. It then re-binds to the running session instead of restarting the item.
    intent?.removeExtra(ARG_ITEM_DOWNLOAD_ID) // Consume id

    // Let's re-bind:
    val itemDownloadSession = RssReaderItemDownloadSession[this]
    disposables2.clear()
    disposables2 += itemDownloadSession.mediaControllers.observe { mediaController ->
      mediaController.addListener(this)
      // Starts the item only on the first start after launch, because itemDownload is null once
      // the extra is consumed.
      itemDownload?.let { itemDownloadSession.play(it) }
      bindMedia(mediaController)
    }
  }

  override fun onStop() {
    super.onStop()

    disposables2.clear()
  }

  /**
   * Returns null when the extra is absent or is not a RssReaderItemDownloadId.
   */
  private fun loadItemDownload(): ItemDownload? {
    @Suppress("DEPRECATION")
    val id = intent?.getParcelableExtra<Parcelable>(ARG_ITEM_DOWNLOAD_ID) as? RssReaderItemDownloadId

    return id?.let {
      RssReaderUtils.getDatabase(this).rssDatabase.findItemDownload(it)
    }
  }

  /**
   * Returns null for a null or unrecognised kind. Records the shown layout in currentTypes so
   * bindMedia can detect when a swap is needed.
   */
  private fun createPlayerView(type: MediaKind?, player: Player?): ViewBinding? {
    if (type != null && type in MediaKind.AUDIO_KINDS) {
      val binding = RssReaderActivityItemDownloadAudioBinding.inflate(layoutInflater)
      val view = binding.root
      currentTypes = MediaKind.AUDIO_KINDS
      audioView = view
      videoView = null
      player?.also { view.bind(it, this) }

      return binding
    } else if (type != null && type in MediaKind.VIDEO_KINDS) {
      val binding = RssReaderActivityItemDownloadVideoBinding.inflate(layoutInflater)
      val view = binding.root
      currentTypes = MediaKind.VIDEO_KINDS
      view.setControllerAutoShow(true)
      view.setControllerHideOnTouch(true)
      view.setControllerShowTimeoutMs(5000)
      audioView = null
      videoView = view
      player?.also { view.setPlayer(it) }

      return binding
    }

    return null
  }

  private fun bindMedia(player: Player) {
    val currentMediaItem = player.currentMediaItem

    if (currentMediaItem != null) {
      val mediaMetadata = currentMediaItem.mediaMetadata
      // Same extras key that onCreate reads when no item was passed in.
      val mimeType = mediaMetadata.extras?.getString("extra-mime-type")
      val type = MediaKind.fromMimeType(mimeType)

      when {
        // Inflates a new layout only when the kind category differs from the one shown, so
        // metadata updates within the same category keep the existing view.
        type != null && type in MediaKind.AUDIO_KINDS && currentTypes != MediaKind.AUDIO_KINDS ||
            type != null && type in MediaKind.VIDEO_KINDS && currentTypes != MediaKind.VIDEO_KINDS -> {
          // Cannot be null here, because this branch requires the type to be in AUDIO_KINDS or
          // VIDEO_KINDS.
          val playerBinding = createPlayerView(type, player)!!
          binding!!.frameLayout.removeAllViews()
          binding!!.frameLayout.addView(playerBinding.root)
        }
        else -> Unit
      }

      supportActionBar?.setActionBarTitle(mediaMetadata.title)
      supportActionBar?.setSubtitle(mediaMetadata.artist)
      supportActionBar?.setHomeAsUpIndicator(getCloseIcon())
      supportActionBar?.setHomeActionContentDescription(getCloseLabelRes())

      // Outlines are taken only for video. Audio gets an empty list, which hides the outline menu
      // item.
      outlineItems = if (currentTypes == MediaKind.VIDEO_KINDS) extractOutlines(this, player) else emptyList()
    }

    // Makes onPrepareOptionsMenu re-evaluate outline visibility after outlineItems changes.
    invalidateOptionsMenu()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val itemDownloadSession = RssReaderItemDownloadSession[this]
    val itemDownload = loadItemDownload()
    // Prefers the passed item's MIME type. Without one, this falls back to whatever the session is
    // already playing.
    val mimeType =
      itemDownload?.mimeType
        ?: itemDownloadSession.mediaBrowser?.mediaMetadata?.extras?.getString(
          "extra-mime-type",
        )
    val type = MediaKind.fromMimeType(mimeType)
    val viewBinding = createPlayerView(type, itemDownloadSession.mediaBrowser)

    if (viewBinding == null) {
      finish() // Something is really broken, we have no player so let's close this screen.
      return
    }

    // The listener is added on each controller emission in onStart. It is removed here only
    // through the session's current mediaBrowser.
    disposables += ActionDisposable { RssReaderItemDownloadSession[this].mediaBrowser?.removeListener(this) }

    binding = RssReaderActivityItemDownloadBinding.inflate(layoutInflater)

    val theme = FeedLogger.themes(this).resolve(this)

    binding!!.root.setBackgroundColor(theme.backgroundColor())
    setContentView(binding!!.root)
    binding!!.frameLayout.addView(viewBinding.root)

    AppComponents.configureWindow(this)
    setSupportActionBar(binding!!.toolbar)

    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    // Volume keys adjust the media stream rather than the ringer while this screen is shown.
    volumeControlStream = AudioManager.STREAM_MUSIC

    disposables +=
      bannerController
        .bindTo(
          this,
          binding!!.bannerView,
          billingManager,
          RssReaderUtils.getDatabase(this).settings,
          null,
          true,
        )

    disposables += playbackSpeed(null, this)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.rss_reader_menu_item_download, menu)
    menu.closeOnly(this)

    return super.onCreateOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val mediaController = RssReaderItemDownloadSession[this].mediaBrowser
    val subtitle = mediaController?.currentMediaItem?.mediaMetadata?.title?.toString()

    return when {
      item.itemId == android.R.id.home -> {
        finish()

        true
      }

      item.itemId == R.id.rssReaderMenuItemDownloadSpeed -> {
        onPlaybackUpdate()

        true
      }

      item.itemId == R.id.rssReaderMenuItemDownloadOutline -> {
        BottomSheetActions.show(
          this,
          subtitle?.let { sub -> FeedLogger.formatter(this).combine(getString(R.string.outline), sub) }
            ?: getString(R.string.bottom_sheet_choose),
          actionOutlines(mediaController, outlineItems),
          this,
        )

        true
      }

      item.itemId == R.id.rssReaderMenuItemDownloadDelete -> {
        mediaController?.currentMediaItem?.also { currentMediaItem ->
          val downloadListener = DownloadAction(mediaController, this)
          val title = currentMediaItem.mediaMetadata.title ?: ""

          showConfirmDialogNoCancel(
            title = getString(R.string.dialog_delete_generic_title, title),
            message = getString(R.string.dialog_delete_generic_message, title),
            positiveButton = getString(R.string.yes),
            negativeButton = getString(R.string.no),
            action = RssReaderDownloadAction(
              currentMediaItem,
              this,
              downloadListener,
            ),
          )
        }

        true
      }
      else -> {
        super.onOptionsItemSelected(item)
      }
    }
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    val outlineItem = menu.findItem(R.id.rssReaderMenuItemDownloadOutline)
    // Hidden whenever no outlines were extracted, including for audio items.
    outlineItem.isVisible = outlineItems.isNotEmpty()

    return true
  }

  public companion object {
    public const val ARG_ITEM_DOWNLOAD_ID: String = "ARG_ITEM_DOWNLOAD_ID"
  }
}

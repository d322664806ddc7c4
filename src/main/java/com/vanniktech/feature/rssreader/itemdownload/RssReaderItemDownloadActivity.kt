/*
 * Shows a full-screen player for a downloaded feed item, attached to the media browser held by
 * RssReaderItemDownloadSession. onCreate picks an audio or video layout from the download's MIME
 * type, falling back to the browser's current metadata, and closes the screen when neither fits.
 * onStart subscribes to the session's controllers, hands the requested download to the session's
 * play and rebinds the UI, and onStop drops that subscription. Player events swap the layout when
 * the item changes between audio and video, refresh the toolbar and outlines, and redraw the menu.
 * Menu entries open sheets for speed and outlines or confirm a delete, and picks from the sheets
 * come back through onActionSelected.
 */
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
import app.actions.AdsDelegate
import app.actions.adsDelegateFactory
import app.rssreader.ui.ActionListener
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.InputMode
import app.rssreader.ui.Orientation
import app.rssreader.ui.applySystemBarColors
import app.rssreader.ui.applyTitle
import app.rssreader.ui.closeIcon
import app.rssreader.ui.closeLabelRes
import com.vanniktech.ui.showActionSheet
import app.rssreader.ui.showConfirmDialogNoCancel
import com.vanniktech.feature.billing.BillingFactory
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityItemDownloadAudioBinding
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityItemDownloadBinding
import com.vanniktech.feature.rssreader.databinding.RssReaderActivityItemDownloadVideoBinding
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import com.vanniktech.ui.ActionCustom
import com.vanniktech.ui.MimeType
import app.settings.FeedLogger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import app.rss.download.DownloadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import menus.tintIcons
import app.rssreader.ItemDownload
import app.rssreader.RssReaderDownloadAction
import app.rssreader.RssReaderOutline
import app.rssreader.getDatabase
import app.util.showSingleLineEditDialog
import playback.playbackSpeed

public class RssReaderItemDownloadActivity : BaseActivity(), ActionListener, Player.Listener,
  DownloadListener {
  /**
   * Inflated in onCreate only after a player layout exists; later code reads it with !!.
   */
  private var binding: RssReaderActivityItemDownloadBinding? = null

  /**
   * At most one of these two views is non-null, matching the layout createPlayerView last
   * inflated.
   */
  private var videoView: PlayerView? = null
  private var audioView: RssReaderAudioPlayerView? = null

  /**
   * Holds only the controller subscription made in onStart and is cleared in onStart and onStop,
   * while the inherited disposables holds what lives until the activity is torn down.
   */
  private val disposables2 = CompositeDisposable()

  /**
   * Created on first use in onCreate; LazyThreadSafetyMode.NONE skips locking.
   */
  private val bannerController: AdsDelegate by lazy(LazyThreadSafetyMode.NONE) { adsDelegateFactory.create() }
  private val billingManager by lazy(LazyThreadSafetyMode.NONE) { with(BillingFactory) { createRemoveAds(disposables) } }

  /**
   * Outlines of the current video item; empty for audio, which hides the outline menu entry in
   * onPrepareOptionsMenu.
   */
  private var outlineItems: List<RssReaderOutline> = emptyList()

  /**
   * Main-thread scope whose job is cancelled when disposables is disposed.
   */
  private val scope = CoroutineScope(Job() + Dispatchers.Main).also {
    disposables += Disposable.fromAction { it.cancel() }
  }

  /** Helps us during the transition of the media session - player switch. */
  private var currentTypes: Set<MimeType> = emptySet()

  /**
   * Rebinds only on item transitions or metadata changes; other events leave the layout and
   * toolbar untouched.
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
    // Defaults to 1.0 when no browser is connected, so the 1.0 entry is then marked as selected.
    val currentSpeed = mediaController?.playbackParameters?.speed ?: 1.0f
    val title = mediaController?.currentMediaItem?.mediaMetadata?.title?.toString()
    val animationType = Orientation.FLOW
    val bottomSheetTitle = FeedLogger.textFormatter(this).joinWithDash(getString(R.string.rss_reader_playback_speed), title)
    getDatabase(this)

    // The current speed is merged into the preset speeds, without duplicates and in ascending order.
    val speeds = listOf(currentSpeed, 0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f, 2.25f, 2.5f, 2.75f, 3.0f)
      .distinct()
      .sorted()

    // ActionCustom comes first, then one entry per speed with the entry equal to currentSpeed
    // flagged; for example a current speed of 1.1 yields ..., 1.0, 1.1, 1.25, ... with 1.1
    // flagged, while a current 1.5 appears only once.
    showActionSheet(
      bottomSheetTitle,
      listOf<Action>(ActionCustom) + speeds.map { ActionPlaybackSpeed(it, currentSpeed == it) },
      this,
      animationType,
    )
  }

  /**
   * Handles picks from both the speed sheet and the outline sheet; each is applied to the
   * session's browser, nothing happens while it is null, and any other action type throws.
   */
  override fun onActionSelected(action: Action) {
    val mediaController = RssReaderItemDownloadSession[this].mediaBrowser

    when (action) {
      is ActionOutline -> mediaController?.seekTo(action.outlineDuration.inWholeMilliseconds)
      is ActionPlaybackSpeed -> mediaController?.setPlaybackSpeed(action.speed)
      is ActionCustom -> {
        // The dialog result is subscribed through disposables, so it is dropped when the activity
        // is torn down.
        disposables+= showSingleLineEditDialog(
          getString(R.string.rss_reader_playback_speed),
          getString(R.string.rss_reader_playback_speed),
          null,
          5,
          InputMode.DECIMAL_UNSIGNED,
          false,
          getString(R.string.save),
        )
          .subscribe { playbackSpeedString ->
            playbackSpeedString.toFloatOrNull()?.takeIf { it > 0f }?.let {
              mediaController?.setPlaybackSpeed(it)
            }
          }
      }
      else -> error("Should never happen.")
    }
  }

  override fun onStart() {
    super.onStart()

    // Loaded before the extra is removed; afterwards a later onStart finds no id and only rebinds
    // without asking the session to play again.
    val itemDownload = loadItemDownload()
    intent?.removeExtra(ARG_ITEM_DOWNLOAD_ID) // Consume id

    // Let's re-bind:
    val itemDownloadSession = RssReaderItemDownloadSession[this]
    // Clearing before subscribing keeps a single controller subscription per visible period.
    disposables2.clear()
    // Each emitted controller gets this activity as listener, receives the pending download if one
    // was loaded, and drives an immediate rebind.
    disposables2 += itemDownloadSession.mediaControllers.subscribe { mediaController ->
      mediaController.addListener(this)
      itemDownload?.let { itemDownloadSession.play(it) }
      bindMedia(mediaController)
    }
  }

  override fun onStop() {
    super.onStop()

    // Stops reacting to new controllers while hidden; the listener itself is removed by the action
    // registered in onCreate.
    disposables2.clear()
  }

  private fun loadItemDownload(): ItemDownload? {
    // A missing or differently typed extra yields null through the safe cast, and then no download
    // is looked up.
    @Suppress("DEPRECATION")
    val id = intent?.getParcelableExtra<Parcelable>(ARG_ITEM_DOWNLOAD_ID) as? RssReaderItemDownloadId

    return id?.let {
      getDatabase(this).rssDatabase.findItemDownload(it)
    }
  }

  /**
   * Inflates the layout for an audio or video type, records that family in currentTypes and keeps
   * only the matching view reference; for a null or other type it returns null and changes no
   * state.
   */
  private fun createPlayerView(type: MimeType?, player: Player?): ViewBinding? {
    if (type != null && type in MimeType.AUDIO) {
      val binding = RssReaderActivityItemDownloadAudioBinding.inflate(layoutInflater)
      val view = binding.root
      currentTypes = MimeType.AUDIO
      audioView = view
      videoView = null
      // Without a player the audio view is inflated but left unbound.
      player?.also { view.bind(it, this) }

      return binding
    } else if (type != null && type in MimeType.VIDEO) {
      val binding = RssReaderActivityItemDownloadVideoBinding.inflate(layoutInflater)
      val view = binding.root
      currentTypes = MimeType.VIDEO
      view.setControllerAutoShow(true)
      view.setControllerHideOnTouch(true)
      // Controls appear automatically, hide on tap, and hide by themselves after 5000 ms.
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
      // Reads the same "extra-mime-type" extra that onCreate falls back to.
      val mimeType = mediaMetadata.extras?.getString("extra-mime-type")
      val type = MimeType.ofString(mimeType)

      // The layout is swapped only when the family changes: audio to audio keeps the existing
      // view, audio to video inflates a new one, and an unknown type keeps whatever is shown.
      when {
        type != null && type in MimeType.AUDIO && currentTypes != MimeType.AUDIO ||
            type != null && type in MimeType.VIDEO && currentTypes != MimeType.VIDEO -> {
          // The !! holds because this branch runs only for audio or video types, the two cases
          // createPlayerView inflates.
          val playerBinding = createPlayerView(type, player)!!
          binding!!.frameLayout.removeAllViews()
          binding!!.frameLayout.addView(playerBinding.root)
        }
        else -> Unit
      }

      supportActionBar?.applyTitle(mediaMetadata.title)
      supportActionBar?.setSubtitle(mediaMetadata.artist)
      supportActionBar?.setHomeAsUpIndicator(closeIcon)
      supportActionBar?.setHomeActionContentDescription(closeLabelRes)

      // Uses currentTypes after any swap above, so outlines are kept for video and cleared for
      // audio.
      outlineItems = if (currentTypes == MimeType.VIDEO) extractOutlines(this, player) else emptyList()
    }

    // Runs even without a current item so onPrepareOptionsMenu re-evaluates the outline entry.
    invalidateOptionsMenu()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val itemDownloadSession = RssReaderItemDownloadSession[this]
    val itemDownload = loadItemDownload()
    // The download's own MIME type wins; without an intent id the browser's current item decides,
    // so reopening the screen shows the layout of what is playing.
    val mimeType =
      itemDownload?.mimeType
        ?: itemDownloadSession.mediaBrowser?.mediaMetadata?.extras?.getString(
          "extra-mime-type",
        )
    val type = MimeType.ofString(mimeType)
    val viewBinding = createPlayerView(type, itemDownloadSession.mediaBrowser)

    // Returns before binding is set, so nothing else in onCreate runs for an unsupported or
    // missing type.
    if (viewBinding == null) {
      finish() // Something is really broken, we have no player so let's close this screen.
      return
    }

    // Looks up the session's browser at disposal time, so the listener is removed from whichever
    // browser is current then.
    disposables += Disposable.fromAction { RssReaderItemDownloadSession[this].mediaBrowser?.removeListener(this) }

    binding = RssReaderActivityItemDownloadBinding.inflate(layoutInflater)

    val theme = FeedLogger.dependencies(this).getThemeStyle(this)

    binding!!.root.setBackgroundColor(theme.background)
    setContentView(binding!!.root)
    binding!!.frameLayout.addView(viewBinding.root)

    applySystemBarColors()
    setSupportActionBar(binding!!.toolbar)

    // Keeps the screen on while this screen is shown, and routes the volume keys to the music
    // stream.
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    volumeControlStream = AudioManager.STREAM_MUSIC

    // startAds may return null, in which case there is nothing to dispose.
    bannerController
      .startAds(
        this,
        binding!!.bannerView,
        billingManager,
        getDatabase(this).bannerAdUnit,
        null,
        true,
      )?.let { disposables += it }

    disposables += playbackSpeed(null, this)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    menuInflater.inflate(R.menu.rss_reader_menu_item_download, menu)
    menu.tintIcons(this)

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

      // Opens the same speed sheet that onPlaybackUpdate builds.
      item.itemId == R.id.rssReaderMenuItemDownloadSpeed -> {
        onPlaybackUpdate()

        true
      }

      item.itemId == R.id.rssReaderMenuItemDownloadOutline -> {
        // The sheet title joins the outline label with the item title, or uses the generic choose
        // label when there is no title.
        showActionSheet(
          subtitle?.let { sub -> FeedLogger.textFormatter(this).joinWithDash(getString(R.string.outline), sub) }
            ?: getString(R.string.bottom_sheet_choose),
          toActionOutlines(mediaController, outlineItems),
          this,
        )

        true
      }

      item.itemId == R.id.rssReaderMenuItemDownloadDelete -> {
        // Nothing happens when no item is current.
        mediaController?.currentMediaItem?.also { currentMediaItem ->
          // After the delete the file is gone: the item leaves the playlist, and the screen closes
          // when nothing is left to play.
          val downloadListener: () -> Unit = {
            (0 until mediaController.mediaItemCount)
              .firstOrNull { mediaController.getMediaItemAt(it).mediaId == currentMediaItem.mediaId }
              ?.let { mediaController.removeMediaItem(it) }
            if (mediaController.mediaItemCount == 0) finish()
          }
          val title = currentMediaItem.mediaMetadata.title ?: ""

          // The delete runs only after confirmation; its listener finds the entry by mediaId, so
          // it removes that item even if its index has changed.
          showConfirmDialogNoCancel(
            title = getString(R.string.dialog_delete_generic_title, title),
            message = getString(R.string.dialog_delete_generic_message, title),
            positiveLabel = getString(R.string.yes),
            negativeLabel = getString(R.string.no),
            onConfirmedListener = {
              RssReaderDownloadAction(
                currentMediaItem,
                this,
                downloadListener,
                0,
              ).invoke()
            },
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
    // Shown only when bindMedia found outlines; invalidateOptionsMenu there triggers this check.
    outlineItem.isVisible = outlineItems.isNotEmpty()

    return true
  }

  public companion object {
    /**
     * Intent key carrying a RssReaderItemDownloadId; onStart removes it after reading.
     */
    public const val ARG_ITEM_DOWNLOAD_ID: String = "ARG_ITEM_DOWNLOAD_ID"
  }
}

/*
 * A scrollable audio-player screen that mirrors a media3 Player's state into play and seek
 * buttons, artwork, a speed label, a time bar with ad markers, position and remaining-time texts,
 * and a list of outline actions that seek the player when picked. bind must be called once a
 * Player exists. It registers the view as a Player.Listener, queues that listener's removal on
 * compositeDisposable, wires the buttons and scrubbing, and runs the artwork, speed and timeline
 * refreshes once. onEvents then sends each group of player events to the matching update method.
 * updateTimeline ends in updateProgress, which re-posts itself while playback continues and is
 * cancelled on detach.
 */
package com.vanniktech.feature.rssreader.itemdownload

import app.rssreader.ui.ActionListener
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.view.isVisible
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.Util
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar
import app.rss.download.DownloadListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import com.vanniktech.ui.Fab
import com.vanniktech.ui.ImageView
import com.vanniktech.ui.NestedScrollView
import com.vanniktech.ui.PrimaryTextView
import com.vanniktech.ui.RecyclerView
import com.vanniktech.ui.getActivity
import app.callbacks2.DelegateSupplier
import app.rssreader.RssReaderDependencies
import app.settings.FeedLogger
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.plusAssign
import app.packet.commandDescription
import app.packet.commandIcon
import app.rssreader.RssReaderOutline
import app.rssreader.getDatabase
import viewbinding.RssReaderViewAudioPlayerBinding
import java.util.Formatter
import java.util.Locale
import kotlin.math.roundToLong

internal class RssReaderAudioPlayerView(
  context: Context,
  attrs: AttributeSet?,
) : NestedScrollView(context, attrs), Player.Listener, ActionListener {

  /**
   * Inflates the layout into this view and looks up each child eagerly, so a missing id fails at
   * construction; the spacer is looked up only to check that it exists and is not kept in the
   * binding.
   */
  private val binding = run {
    LayoutInflater.from(context).inflate(R.layout.rss_reader_view_audio_player_view, this)
    val durationView = requireView<PrimaryTextView>(R.id.durationView)
    val imageView = requireView<ImageView>(R.id.imageView)
    val playPause = requireView<Fab>(R.id.playPause)
    val playbackContainer = requireView<LinearLayout>(R.id.playbackContainer)
    val playbackSpeedView = requireView<PrimaryTextView>(R.id.playbackSpeedView)
    val positionView = requireView<PrimaryTextView>(R.id.positionView)
    val recyclerView = requireView<RecyclerView>(R.id.recyclerView)
    val seekBack = requireView<Fab>(R.id.seekBack)
    val seekForward = requireView<Fab>(R.id.seekForward)
    val seekToNext = requireView<Fab>(R.id.seekToNext)
    val seekToPrevious = requireView<Fab>(R.id.seekToPrevious)
    requireView<Space>(R.id.spacer)
    val timeBar = requireView<DefaultTimeBar>(R.id.timeBar)
    val timeLeftView = requireView<PrimaryTextView>(R.id.timeLeftView)

    RssReaderViewAudioPlayerBinding(
      this,
      durationView,
      imageView,
      playPause,
      playbackContainer,
      playbackSpeedView,
      positionView,
      recyclerView,
      seekBack,
      seekForward,
      seekToNext,
      seekToPrevious,
      timeBar,
      timeLeftView,
    )
  }

  /**
   * Stays null until bind; only bind assigns it, and the posted progress runnable reads it at run
   * time.
   */
  var player: Player? = null
    private set
  /**
   * True between onScrubStart and onScrubStop; while set, updateProgress leaves the position text
   * alone so it follows the thumb, while the time bar is still moved.
   */
  private var scrubbing = false
  /**
   * Duration summed before reaching the current window in updateTimeline; it is added to every
   * position shown, so text and time bar share one scale.
   */
  private var windowOffsetMs: Long = 0
  /**
   * Negative means no timeline pass has run yet; setPositionText then skips the remaining-time
   * text and shows an empty action list.
   */
  private var durationMs: Long = -1L

  /**
   * Button-to-command table; init uses it with no player and bind uses it again with the real one.
   */
  private val buttonIcons: Map<Fab, Int> = mapOf(
    binding.seekBack to Player.COMMAND_SEEK_BACK,
    binding.seekToPrevious to Player.COMMAND_SEEK_TO_PREVIOUS,
    binding.playPause to Player.COMMAND_PLAY_PAUSE,
    binding.seekToNext to Player.COMMAND_SEEK_TO_NEXT,
    binding.seekForward to Player.COMMAND_SEEK_FORWARD,
  )

  /**
   * Created on first access, which happens in init when it is handed to the RecyclerView.
   */
  @Suppress("UNCHECKED_CAST")
  private val adapter: AsyncListDifferDelegationAdapter<Action> by lazy(LazyThreadSafetyMode.NONE) {
    DelegateSupplier(1, this, context).invoke() as AsyncListDifferDelegationAdapter<Action>
  }
  /**
   * Parallel arrays grown together in updateTimeline; only the first adGroupCount plus extra
   * entries are meaningful, and the rest is spare capacity.
   */
  private var adGroupTimesMs = LongArray(0)
  private var playedAdGroups = BooleanArray(0)
  /**
   * Appended after the timeline's own ad groups in every updateTimeline pass.
   */
  private val extraAdGroupTimesMs = LongArray(0)
  private val extraPlayedAdGroups = BooleanArray(0)
  /**
   * Reused as out-parameters for getWindow and getPeriod, so a timeline scan allocates nothing per
   * window or period.
   */
  private val window = Timeline.Window()
  private val period = Timeline.Period()
  private val formatBuilder = StringBuilder()
  /**
   * Writes into formatBuilder, which Util.getStringForTime clears and reuses for every time text;
   * the locale is fixed when the view is built.
   */
  private val formatter = Formatter(formatBuilder, Locale.getDefault())
  private val minUpdateIntervalMs = 200
  /**
   * Kept as one instance so removeCallbacks can cancel exactly the pending tick before a new one
   * is posted.
   */
  private val updateProgressAction: Runnable = Runnable { player?.let { updateProgress(it) } }
  /**
   * Outlines for the current item, refreshed on item or metadata changes and turned into list
   * items at the next setPositionText.
   */
  var actions: List<RssReaderOutline> = emptyList()

  init {
    setVerticalScrollBarEnabled(true)

    // With no player yet, every button shows its not-playing icon and its click does nothing until
    // bind sets it up again.
    for ((button, command) in buttonIcons) {
      button.setupButton(null, command)
    }

    binding.recyclerView.adapter = adapter
  }

  // Fails the same way generated view bindings do when a required child is missing.
  private fun <T : View> requireView(id: Int): T =
    findViewById(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

  /**
   * Each call adds this view as a player listener and a new scrub listener, shows the hidden
   * controls, and runs the three refreshes, because onEvents only reports later changes.
   */
  fun bind(player: Player, delegate: DownloadListener) {
    this.player = player
    player.addListener(this)
    compositeDisposable += Disposable.fromAction { player.removeListener(this) }

    for (button in buttonIcons.keys) {
      button.isVisible = true
    }

    val theme = FeedLogger.dependencies(context).getThemeStyle(context.getActivity())

    binding.timeBar.apply {
      setPlayedColor(theme.primary)
      setScrubberColor(theme.primary)
      setUnplayedColor(theme.onSurfaceVariant)
      setBufferedColor(theme.onSurfaceVariant)
      isVisible = true
    }

    binding.positionView.isVisible = true
    binding.playbackContainer.isVisible = true
    binding.durationView.isVisible = true
    binding.playbackContainer.setOnClickListener { delegate.onPlaybackUpdate() }

    val scrubListener = ScrubListener(player = player, view = this)
    binding.timeBar.addListener(scrubListener)

    for ((button, command) in buttonIcons) {
      button.setupButton(player, command)
    }

    updateArtwork(player = player)
    updatePlaybackSpeed(player = player)
    updateTimeline(player = player)
  }

  /**
   * Icon and description depend on the command and on playWhenReady. The click listener captures
   * the player given here, so buttons set up with null stay inert.
   */
  private fun FloatingActionButton.setupButton(
    player: Player?,
    command: Int,
  ) {
    setImageResource(commandIcon(command, player != null && player.playWhenReady))
    contentDescription = context.getString(commandDescription(command, player != null && player.playWhenReady))
    setOnClickListener {
      when (command) {
        // Toggles on playWhenReady rather than isPlaying, so a tap while buffering with
        // playWhenReady set pauses.
        Player.COMMAND_PLAY_PAUSE -> if (player?.playWhenReady == true) player.pause() else player?.play()
        Player.COMMAND_SEEK_BACK -> player?.seekBack()
        Player.COMMAND_SEEK_FORWARD -> player?.seekForward()
        Player.COMMAND_SEEK_TO_PREVIOUS -> player?.seekToPrevious()
        Player.COMMAND_SEEK_TO_NEXT -> player?.seekToNext()
      }
    }
  }

  /**
   * Picks embedded artwork bytes first, then the artwork URI, then a plain theme-primary colour.
   * If the bytes do not decode, decodeByteArray gives null and the URI or colour is used instead.
   */
  fun updateArtwork(player: Player) {
    val mediaItem = player.currentMediaItem
    val artwork = mediaItem?.mediaMetadata?.artworkData
    val artworkUri = mediaItem?.mediaMetadata?.artworkUri

    val bitmap = if (artwork == null) {
      null
    } else {
      BitmapFactory.decodeByteArray(artwork, 0, artwork.size)
    }

    binding.imageView.run {
      if (bitmap != null) {
        setImageBitmap(bitmap)
      } else if (artworkUri != null) {
        setImageURI(artworkUri)
      } else {
        val theme = FeedLogger.dependencies(context).getThemeStyle(context.getActivity())
        setImageDrawable(ColorDrawable(theme.primary))
      }
    }
  }

  fun updatePlayPauseButton(player: Player) {
    binding.playPause.run {
      setImageResource(commandIcon(Player.COMMAND_PLAY_PAUSE, player.playWhenReady))
      contentDescription =
        context.getString(commandDescription(Player.COMMAND_PLAY_PAUSE, player.playWhenReady))
    }
  }

  fun updatePlaybackSpeed(player: Player) {
    binding.playbackSpeedView.text = RssReaderDependencies.formatDimension(
      player.playbackParameters.speed,
      FeedLogger.textFormatter(context),
    )
  }

  /**
   * Returns early while hidden or detached, which also ends the self-posting loop;
   * onAttachedToWindow starts it again.
   */
  fun updateProgress(player: Player) {
    if (!isVisible || !isAttachedToWindow) return

    val position = windowOffsetMs + player.contentPosition
    val bufferedPosition = windowOffsetMs + player.contentBufferedPosition

    if (!scrubbing) {
      setPositionText(position = position)
    }

    binding.timeBar.run {
      setPosition(position)
      setBufferedPosition(bufferedPosition)
    }

    // Clears any pending tick so that at most one is queued, however often this is called from
    // events and scrubbing.
    removeCallbacks(updateProgressAction)

    val playbackState = player.playbackState

    if (player.isPlaying) {
      val mediaTimeDelayMs = 1000L
      // Aims the next tick at the next whole media second. At position 12,345 ms this gives 655
      // ms; with a preferred delay of 800 the minimum is 655, and at speed 1.5 it becomes 436 ms,
      // inside the 200 to 1000 ms clamp.
      val mediaTimeUntilNextFullSecondMs = mediaTimeDelayMs - (position % mediaTimeDelayMs)
      var delayMs = minOf(binding.timeBar.preferredUpdateDelay, mediaTimeUntilNextFullSecondMs)

      val playbackSpeed = player.playbackParameters.speed

      // A zero or negative speed would divide to nonsense, so a flat one-second tick is used
      // instead.
      if (playbackSpeed > 0) {
        delayMs = (delayMs / playbackSpeed).toLong()
      } else {
        delayMs = mediaTimeDelayMs
      }

      postDelayed(
        /* action = */ updateProgressAction,
        /* delayMillis = */ Util.constrainValue(delayMs, minUpdateIntervalMs.toLong(), 1000),
      )
    } else if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
      // Paused but still buffering or ready: poll once a second. Ended or idle posts nothing until
      // an event, scrub or attach calls this again.
      postDelayed(
        /* action = */ updateProgressAction,
        /* delayMillis = */ 1000,
      )
    }
  }

  /**
   * Scans the timeline from the current window, summing window durations and collecting ad-group
   * marker times in milliseconds, then pushes the duration and markers to the texts and time bar.
   */
  fun updateTimeline(player: Player) {
    windowOffsetMs = 0
    var durationUs: Long = 0
    var adGroupCount = 0
    val timeline = player.currentTimeline

    if (!timeline.isEmpty) {
      val currentWindowIndex = player.currentMediaItemIndex
      val firstWindowIndex = currentWindowIndex
      val lastWindowIndex = currentWindowIndex
      var windowIndex = firstWindowIndex

      while (true) {
        if (windowIndex == currentWindowIndex) {
          windowOffsetMs = Util.usToMs(durationUs)
        }

        timeline.getWindow(windowIndex, window)

        // A window with unknown duration ends the scan, leaving the duration summed so far.
        if (window.durationUs == C.TIME_UNSET) {
          break
        }

        for (periodIndex in window.firstPeriodIndex..window.lastPeriodIndex) {
          timeline.getPeriod(periodIndex, period, /* setIds = */ false)
          val periodAdGroupCount = period.adGroupCount

          // Starts past removedAdGroupCount so that removed ad groups get no marker.
          for (adGroupIndex in period.removedAdGroupCount until periodAdGroupCount) {
            var adGroupTimeInPeriodUs = period.getAdGroupTimeUs(adGroupIndex)

            // A group at the end of the source is drawn at the period's end; it is skipped when
            // that end is unknown.
            if (adGroupTimeInPeriodUs == C.TIME_END_OF_SOURCE) {
              if (period.durationUs == C.TIME_UNSET) {
                continue
              }
              adGroupTimeInPeriodUs = period.durationUs
            }

            val adGroupTimeInWindowUs = adGroupTimeInPeriodUs + period.positionInWindowUs

            // Groups placed before the window start come out negative and get no marker.
            if (adGroupTimeInWindowUs >= 0) {
              if (adGroupCount == adGroupTimesMs.size) {
                // Capacity doubles when full: 0, 1, 2, 4, and so on, copying both arrays to keep
                // them the same length.
                val newLength = if (adGroupTimesMs.isEmpty()) 1 else adGroupTimesMs.size * 2
                adGroupTimesMs = adGroupTimesMs.copyOf(newLength)
                playedAdGroups = playedAdGroups.copyOf(newLength)
              }
              adGroupTimesMs[adGroupCount] = Util.usToMs(durationUs + adGroupTimeInWindowUs)
              val adCount = period.getAdCountInAdGroup(adGroupIndex)

              // A group counts as played only if none of its ads is still unavailable or
              // available; a group of unknown size always counts as unplayed.
              val hasUnplayedAds =
                if (adCount == C.LENGTH_UNSET) {
                  true // This is an unbounded ad group.
                } else {
                  var unplayed = false
                  for (j in 0 until adCount) {
                    if (
                      period.getAdState(adGroupIndex, j) == AdPlaybackState.AD_STATE_UNAVAILABLE ||
                      period.getAdState(adGroupIndex, j) == AdPlaybackState.AD_STATE_AVAILABLE
                    ) {
                      unplayed = true
                      break
                    }
                  }
                  unplayed
                }

              playedAdGroups[adGroupCount] = !hasUnplayedAds
              adGroupCount++
            }
          }

          if (periodIndex == window.lastPeriodIndex) break
        }

        durationUs += window.durationUs

        if (windowIndex == lastWindowIndex) break
        windowIndex++
      }
    }

    durationMs = Util.usToMs(durationUs)

    binding.durationView.text = Util.getStringForTime(formatBuilder, formatter, durationMs)
    binding.timeBar.setDuration(durationMs)

    // Makes room for the extra groups after the timeline's own, without shrinking the arrays.
    if (adGroupCount + extraAdGroupTimesMs.size > adGroupTimesMs.size) {
      adGroupTimesMs = adGroupTimesMs.copyOf(adGroupCount + extraAdGroupTimesMs.size)
      playedAdGroups = playedAdGroups.copyOf(adGroupCount + extraAdGroupTimesMs.size)
    }
    extraAdGroupTimesMs.copyInto(
      destination = adGroupTimesMs,
      destinationOffset = adGroupCount,
      startIndex = 0,
      endIndex = extraAdGroupTimesMs.size,
    )
    extraPlayedAdGroups.copyInto(
      destination = playedAdGroups,
      destinationOffset = adGroupCount,
      startIndex = 0,
      endIndex = extraAdGroupTimesMs.size,
    )
    // The explicit count makes the time bar ignore spare capacity past the filled entries.
    binding.timeBar.setAdGroupTimesMs(
      adGroupTimesMs,
      playedAdGroups,
      adGroupCount + extraAdGroupTimesMs.size,
    )

    // Refreshes position and buffering against the new offset and duration, and restarts the tick
    // loop.
    updateProgress(player = player)
  }

  override fun onPlaybackStateChanged(playbackState: Int) {}

  /**
   * Events arrive batched; each group of related events triggers one refresh, so several changes
   * in one batch cost one update each.
   */
  override fun onEvents(player: Player, events: Player.Events) {
    if (events.containsAny(Player.EVENT_MEDIA_ITEM_TRANSITION, Player.EVENT_MEDIA_METADATA_CHANGED)) {
      updateArtwork(player = player)

      // The new outlines reach the list only on the next setPositionText call.
      actions = extractOutlines(context, player)
    }

    if (events.containsAny(Player.EVENT_IS_PLAYING_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
      updatePlayPauseButton(player = player)
    }

    if (events.containsAny(Player.EVENT_POSITION_DISCONTINUITY, Player.EVENT_TIMELINE_CHANGED)) {
      updateTimeline(player = player)
    }

    if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAYBACK_PARAMETERS_CHANGED)) {
      updatePlaybackSpeed(player = player)
    }
  }

  /**
   * Only outline actions are expected; one seeks within the current item to the outline's time in
   * whole milliseconds.
   */
  override fun onActionSelected(action: Action) {
    when (action) {
      is ActionOutline -> {
        player?.seekTo(action.outlineDuration.inWholeMilliseconds)
      }

      else -> throw IllegalStateException("Should never happen.")
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Restarts the progress loop that updateProgress stopped while detached.
    player?.let { updateProgress(it) }
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // Stops pending ticks so no runnable stays queued for a detached view.
    removeCallbacks(updateProgressAction)
  }

  /**
   * Called by updateProgress when not scrubbing and by the scrub listener. It rebuilds the action
   * list on every call, so the list follows position changes.
   */
  internal fun setPositionText(position: Long) {
    binding.positionView.text = Util.getStringForTime(formatBuilder, formatter, position)

    val actions = if (durationMs < 0) {
      emptyList()
    } else {
      // Without a player, remaining time is computed at normal speed.
      val speed = player?.playbackParameters?.speed ?: 1F

      // Remaining time runs at playback speed: a duration of 600,000 ms, a position of 120,000 ms
      // and speed 2 give 240,000 ms, shown as 4:00 with a minus before or after it depending on
      // the formatter flag.
      binding.timeLeftView.text = Util.getStringForTime(
        formatBuilder,
        formatter,
        ((durationMs - position) / speed).roundToLong(),
      ).let {
        when {
          FeedLogger.textFormatter(context).enabled -> "$it-"
          else -> "-$it"
        }
      }

      // Uses the outlines field, since the local val shadows the name.
      toActionOutlines(player, this.actions)
    }

    adapter.items = actions
  }

  /**
   * Holds the player given to bind and writes the view's scrubbing flag so that progress ticks
   * leave the dragged position text alone.
   */
  private class ScrubListener(
    private val player: Player,
    private val view: RssReaderAudioPlayerView,
  ) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
      view.scrubbing = true
      view.setPositionText(position = position)
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
      view.setPositionText(position = position)
    }

    /**
     * A cancelled scrub leaves the player where it was; the next progress tick puts its real
     * position back into the text.
     */
    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
      view.scrubbing = false
      if (!canceled) {
        player.seekTo(
          /* mediaItemIndex = */ player.currentMediaItemIndex,
          /* positionMs = */ position,
        )
        // Refreshes right away instead of waiting up to a second for the next posted tick.
        view.updateProgress(player = player)
      }
    }
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}

package com.vanniktech.feature.rssreader.itemdownload

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaLibraryService
import androidx.test.core.app.ApplicationProvider
import app.rss.RssEnclosure
import app.rss.RssEnclosures
import app.rssreader.ItemDownload
import app.rssreader.enclosurePath
import app.rssreader.feed.EnclosureView
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.RssReaderApplication
import com.vanniktech.rssreader.RssReaderMainActivity
import com.vanniktech.rssreader.layOut
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import okio.Buffer
import okio.buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
  private val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
  private val database get() = application.dependencies.value.rssDatabase.database
  private val url = "https://example.com/episode.wav"
  private val path = enclosurePath("channel-1", "item-1", url)

  /** Ten seconds of silent 8 kHz 16-bit mono PCM as WAV, which ExoPlayer really plays under Robolectric. */
  private val wav = 160_000.let { size ->
    Buffer().writeUtf8("RIFF").writeIntLe(36 + size).writeUtf8("WAVEfmt ").writeIntLe(16).writeShortLe(1).writeShortLe(1)
      .writeIntLe(8000).writeIntLe(16000).writeShortLe(2).writeShortLe(16).writeUtf8("data").writeIntLe(size).write(ByteArray(size))
      .readByteArray()
  }

  private val service: ServiceController<RssReaderItemDownloadBackgroundService> =
    Robolectric.buildService(RssReaderItemDownloadBackgroundService::class.java).create()

  @After fun tearDown() {
    service.destroy() // Disconnects the app's session, so the next test builds a new one.
    shadowOf(Looper.getMainLooper()).idle()
  }

  /** A channel, its item with a WAV enclosure, and the finished download of it, saved at 2 s. */
  private fun insertDownload() = runBlocking {
    database.channelQueries.insert(
      "channel-1", "https://example.com/feed.xml", "Podcast", null, "https://example.com/", null,
      null, null, null, "en", null, null, null, null, null, null, null,
    )
    database.itemQueries.insert(
      "item-1", "channel-1", "Episode 1", null, "Text", null, "https://example.com/1", "guid-1",
      Instant.fromEpochMilliseconds(1_700_000_000_000L), null, RssEnclosures(listOf(RssEnclosure(url, wav.size.toLong(), "audio/wav"))),
      null, null, null, null, null, null,
    )
    application.dependencies.value.cacheStore.sink(path).buffer().use { it.write(wav) }
    database.itemDownloadQueries.upsert(
      ItemDownload(url, "channel-1", "item-1", path, 100L, "audio/wav", 2_000L, null, wav.size.toLong(), null, Instant.fromEpochMilliseconds(1L)),
    )
  }

  /**
   * Lets the app's MediaBrowser bind to the service.
   */
  private fun bindService() {
    shadowOf(application).setComponentNameAndServiceForBindService(
      ComponentName(application, RssReaderItemDownloadBackgroundService::class.java),
      service.get().onBind(Intent(MediaLibraryService.SERVICE_INTERFACE)),
    )
  }

  /** Opens the feed, clicks the downloaded enclosure and opens the player screen it starts, handing both to [block]. */
  private fun playFromFeed(main: ActivityController<RssReaderMainActivity>, block: (EnclosureView, RssReaderItemDownloadActivity) -> Unit) {
    val enclosure = waitFor("the feed shows the downloaded enclosure") {
      layOut(main.get().window.decorView)
      // The button plays once its own download state has arrived, which may come after the delete button's.
      enclosureViews(main.get().binding.list).firstOrNull { it.binding.delete.visibility == View.VISIBLE && it.binding.button.contentDescription?.startsWith(main.get().getString(R.string.play)) == true }
    }
    enclosure.binding.button.performClick()
    val intent = shadowOf(main.get()).nextStartedActivity
    assertEquals(RssReaderItemDownloadActivity::class.java.name, intent.component?.className)
    Robolectric.buildActivity(RssReaderItemDownloadActivity::class.java, intent).setup().use { block(enclosure, it.get()) }
  }

  private fun itemDownload() = database.itemDownloadQueries.all().executeAsList().singleOrNull()

  @Test
  fun playsFromItsSavedPositionSavesSpeedAndPositionAndDeletesFromThePlayer() {
    insertDownload()
    bindService()
    val player = service.get().mediaPlayer()
    // Where the item starts: the short file may play on at once on a busy machine.
    var startedAt = -1L
    player.addListener(object : Player.Listener {
      override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        if (startedAt < 0) startedAt = player.currentPosition
      }
    })
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { main ->
      playFromFeed(main) { _, activity ->
        // With the clock held, the item is loaded but has not played yet.
        waitFor("the service has the download", clockMs = 0) { player.currentMediaItem }
        assertEquals(RssReaderItemDownloadId(url, "channel-1", "item-1", path.toString(), wav.size.toLong()), service.get().currentId())
        assertEquals(2_000L, startedAt)
        assertTrue(player.playWhenReady)

        // The chosen speed reaches the service's player and is stored for the channel.
        activity.onActionSelected(ActionPlaybackSpeed(1.5f, false))
        waitFor("the speed is stored") { database.channelQueries.playbackSpeedById("channel-1") { listOfNotNull(it) }.executeAsOne().singleOrNull()?.takeIf { it == 1.5f } }
        assertEquals(1.5f, player.playbackParameters.speed)

        // Played (here at once) to the end: position and duration are stored, and the item counts as read.
        waitFor("the end is stored") { itemDownload()?.takeIf { player.playbackState == Player.STATE_ENDED && it.positionMs >= 10_000L } }
        assertEquals(10_000L, itemDownload()!!.durationMs)
        assertNotNull(database.itemQueries.byId("item-1").executeAsOne().read)

        // Deleting from the player's menu removes the row and the file and closes the screen.
        shadowOf(activity).clickMenuItem(R.id.rssReaderMenuItemDownloadDelete)
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the download is deleted") { (itemDownload() == null).takeIf { it } }
        assertFalse(application.dependencies.value.cacheStore.exists(path))
        assertTrue(activity.isFinishing)
        assertEquals(0, player.mediaItemCount)
      }
    }
  }

  @Test
  fun deletingFromTheFeedRowRemovesFileRowAndThePlayingItem() {
    insertDownload()
    bindService()
    val player = service.get().mediaPlayer()
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { main ->
      playFromFeed(main) { enclosure, _ ->
        waitFor("the service has the download") { player.currentMediaItem }

        enclosure.binding.delete.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the download is deleted") { (itemDownload() == null && player.mediaItemCount == 0).takeIf { it } }
        assertFalse(application.dependencies.value.cacheStore.exists(path))
      }
    }
  }

  private fun <T : Any> waitFor(what: String, clockMs: Long = 50, value: () -> T?): T {
    val end = System.currentTimeMillis() + 10_000
    while (System.currentTimeMillis() < end) {
      // ExoPlayer's playback thread runs on Robolectric's clock, which only moves when told to.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(clockMs))
      value()?.let { return it }
      Thread.sleep(10)
    }
    fail("Timed out waiting: $what")
    error(what)
  }

  private fun enclosureViews(view: View): List<EnclosureView> = when (view) {
    is EnclosureView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { enclosureViews(view.getChildAt(it)) }
    else -> emptyList()
  }
}

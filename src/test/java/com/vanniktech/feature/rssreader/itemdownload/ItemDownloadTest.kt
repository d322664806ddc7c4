/*
 * Tests enclosure downloads against a MockWebServer that records every requested path and serves a
 * 3000-byte body at /episode.mp3 while episodeFound is true, answering 404 otherwise. Each test
 * inserts a channel and item on that server and enqueues the download through EnqueueItemDownload,
 * with a main activity as the context. It then inspects the single stored download row, the cached
 * file and the unique work named by the URL. On success the row is finished, holds the served
 * bytes and leaves no work behind. On a 404 the row stays unfinished and one work entry remains,
 * which the test then runs directly after the server starts serving the file.
 */
package com.vanniktech.feature.rssreader.itemdownload

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.workDataOf
import app.rssreader.ItemDownload
import app.rssreader.ItemState
import app.rssreader.RssReaderFeedItemEnclosure
import app.rssreader.feed.EnqueueItemDownload
import com.vanniktech.rssreader.RssReaderApplication
import com.vanniktech.rssreader.RssReaderMainActivity
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ItemDownloadTest {
  /**
   * Bytes cycle through index mod 251, so a shifted or truncated copy would no longer equal the
   * original in assertArrayEquals.
   */
  private val audio = ByteArray(3000) { (it % 251).toByte() }
  private var episodeFound = true
  /**
   * Appended on the server's dispatch thread and read by the tests, so both sides lock on the list
   * itself.
   */
  private val requested = mutableListOf<String?>()

  /** The main screen may refresh the channel too, so the server answers by path. */
  private val server = MockWebServer().apply {
    dispatcher = object : Dispatcher() {
      override fun dispatch(request: RecordedRequest): MockResponse {
        synchronized(requested) { requested += request.path }
        // Any other path, including a feed refresh the main screen may trigger, gets 404.
        return if (request.path == "/episode.mp3" && episodeFound) audioResponse() else MockResponse().setResponseCode(404)
      }
    }
    start()
  }

  @After fun tearDown() = server.shutdown()

  private fun audioResponse() = MockResponse().setHeader("Content-Type", "audio/mpeg").setBody(Buffer().write(audio))

  /** Inserts a channel and an item whose enclosure is served by [server]; returns its download row. */
  private fun insertItem(application: RssReaderApplication): ItemDownload = runBlocking {
    val database = application.dependencies.value.rssDatabase.database
    database.channelQueries.insert(
      "channel-1", server.url("/feed.xml").toString(), "Podcast", null, server.url("/").toString(), null,
      null, null, null, "en", null, null, null, null, null, null, null,
    )
    database.itemQueries.insert(
      "item-1", "channel-1", "Episode 1", null, "Text", null, server.url("/1").toString(),
      "guid-1", Instant.fromEpochMilliseconds(1_700_000_000_000L), null, null, null, null, null, null, null, null,
    )
    // The enqueued row starts with no local path, progress 0 and the audio MIME type; the
    // remaining fields are null or 0.
    ItemDownload(server.url("/episode.mp3").toString(), "channel-1", "item-1", null, 0L, "audio/mpeg", 0L, null, null, null, null)
  }

  private fun enqueue(application: RssReaderApplication, itemDownload: ItemDownload) {
    val enclosure = RssReaderFeedItemEnclosure("Episode 1", null, "Audio", ItemState.MISSING_DOWNLOAD, null, itemDownload)
    // The activity only provides a context for enqueue; idling the main looper lets posted work
    // finish before the activity is destroyed.
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      runBlocking { EnqueueItemDownload(application.dependencies.value, enclosure, controller.get(), itemDownload).enqueue() }
      shadowOf(Looper.getMainLooper()).idle()
    }
  }

  /**
   * null when there is no row, or when there is more than one.
   */
  private fun storedRow(application: RssReaderApplication): ItemDownload? =
    application.dependencies.value.rssDatabase.database.itemDownloadQueries.all().executeAsList().singleOrNull()

  private fun assertDownloaded(application: RssReaderApplication) {
    val row = storedRow(application)
    assertNotNull(row)
    // 100 marks a complete download.
    assertEquals(100L, row!!.progress)
    assertEquals("audio/mpeg", row.mimeType)
    assertNotNull(row.ended)
    val fileSystem = application.dependencies.value.cacheStore
    // Reads the whole cached file back and compares it byte for byte with what the server sent.
    assertArrayEquals(audio, fileSystem.openSource(row.localPath!!).use { Buffer().apply { writeAll(it) }.readByteArray() })
  }

  @Test
  fun downloadsTheEnclosureAndMarksTheRowDone() {
    val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
    val itemDownload = insertItem(application)

    enqueue(application, itemDownload)

    assertTrue(synchronized(requested) { "/episode.mp3" in requested })
    assertDownloaded(application)
    // No unique work remains under the URL, so the direct download left nothing to retry.
    assertTrue(WorkManager.getInstance(application).getWorkInfosForUniqueWork(itemDownload.url).get().isEmpty())
  }

  @Test
  fun notFoundLeavesTheRowUnfinishedAndTheWorkerDownloadsItLater() {
    val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
    // Set before enqueueing so the first attempt gets a 404.
    episodeFound = false
    val itemDownload = insertItem(application)

    enqueue(application, itemDownload)

    val failed = storedRow(application)
    assertNotNull(failed)
    assertNull(failed!!.ended)
    assertTrue(failed.progress != 100L)
    val work = WorkManager.getInstance(application).getWorkInfosForUniqueWork(itemDownload.url).get()
    assertEquals(1, work.size)
    // The work was queued for later and has not succeeded.
    assertTrue(work.single().state != WorkInfo.State.SUCCEEDED)

    episodeFound = true
    // Builds the worker outside WorkManager, with the URL, channel id and item id under the input
    // keys it reads.
    val worker = TestListenableWorkerBuilder<RssReaderItemDownloaderWorker>(application)
      .setInputData(workDataOf("ARG_URL" to itemDownload.url, "ARG_CHANNEL_ID" to "channel-1", "ARG_ITEM_ID" to "item-1"))
      .build()
    // doWork runs to completion inside runBlocking, after which the same checks as the success
    // test must hold.
    assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
    assertDownloaded(application)
  }
}

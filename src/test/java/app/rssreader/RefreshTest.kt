package app.rssreader

import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.squareup.picasso.PicassoProvider
import androidx.work.CoroutineWorker
import com.vanniktech.feature.rssreader.openChannel
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.RssReaderApplication
import com.vanniktech.rssreader.RssReaderMainActivity
import com.vanniktech.rssreader.offMain
import com.vanniktech.rssreader.waitFor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Refreshing stored channels: the background worker, the pull on the main feed, and the fetch errors. */
@RunWith(RobolectricTestRunner::class)
class RefreshTest {
  @Volatile private var items = 1

  private val server = MockWebServer().apply {
    dispatcher = object : Dispatcher() {
      override fun dispatch(request: RecordedRequest) = when (request.path) {
        "/feed.rss" -> MockResponse().setHeader("Content-Type", "application/rss+xml").setBody(rss(items))
        "/broken.rss" -> MockResponse().setHeader("Content-Type", "application/rss+xml").setBody("<rss version=\"2.0\"><item><title>No channel</title></item></rss>")
        "/error.rss" -> MockResponse().setResponseCode(500)
        "/loop.rss" -> MockResponse().setResponseCode(302).setHeader("Location", "/loop.rss")
        else -> MockResponse().setResponseCode(404)
      }
    }
    start()
  }

  @After fun tearDown() = server.shutdown()

  private fun rss(count: Int) = """<?xml version="1.0" encoding="UTF-8"?>
    <rss version="2.0"><channel><title>Local RSS</title><link>https://example.com/</link><description>Local</description>
    ${(1..count).joinToString("") { "<item><title>Post $it</title><link>https://example.com/$it</link><guid>rss-$it</guid></item>" }}
    </channel></rss>"""

  private val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
  private val dependencies = application.dependencies.value
  private val database = dependencies.rssDatabase.database

  private fun storedTitles() = database.itemQueries.all().executeAsList().map { it.title }.sortedBy { it }

  /** Adds the served feed the way the add-channel flow does. */
  private fun addChannel() {
    assertTrue(offMain { dependencies.refresher.fetch(dependencies.addFeedUrl(server.url("/feed.rss").toString(), null, false)) } is Success)
    assertEquals(listOf("Post 1"), storedTitles())
  }

  @Test
  fun startSchedulesTheBackgroundRefreshWhichStoresNewItems() {
    val scheduled = WorkManager.getInstance(application).getWorkInfosForUniqueWork("BackgroundRefresh").get()
    assertEquals(WorkInfo.State.ENQUEUED, scheduled.single().state)

    addChannel()
    items = 2
    @Suppress("UNCHECKED_CAST")
    val workerClass = Class.forName("com.vanniktech.feature.rssreader.RssReaderBackgroundRefreshWorker") as Class<ListenableWorker>
    val worker = TestListenableWorkerBuilder.from(application, workerClass).build() as CoroutineWorker
    assertEquals(ListenableWorker.Result.success(), offMain { worker.doWork() })
    assertEquals(listOf("Post 1", "Post 2"), storedTitles())
  }

  @Test
  fun pullToRefreshStoresNewItems() {
    addChannel()
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.vanniktech.rssreader.com.squareup.picasso")
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val feedView = controller.get().findViewById<SwipeRefreshLayout>(R.id.mainView)!!
      // The feed may refresh at start; the pull comes after that.
      waitFor("the refresh to end", 20_000) { !feedView.isRefreshing }
      items = 3
      val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
      (listener.get(feedView) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
      waitFor("three stored items", 20_000) { storedTitles().size == 3 }
      assertEquals(listOf("Post 1", "Post 2", "Post 3"), storedTitles())
    }
  }

  @Test
  fun addingAFailingFeedShowsItsReasonAndStoresNothing() {
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.vanniktech.rssreader.com.squareup.picasso")
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      val cases = mapOf(
        "not a url" to R.string.rss_reader_error_invalid_url,
        server.url("/error.rss").toString() to R.string.error_http_status_code_500,
        server.url("/broken.rss").toString() to R.string.rss_reader_refresh_parsing_error,
        server.url("/loop.rss").toString() to R.string.rss_reader_error_too_many_redirects,
        // .invalid never resolves (RFC 6761), as when there is no network.
        "http://feed.invalid/rss" to R.string.error_no_internet_connection,
      )
      for ((url, message) in cases) {
        activity.openChannel(url, true, false)
        waitFor("the error dialog for $url", 20_000) { dialogMessage()?.contains(activity.getString(message)) == true }
        ShadowDialog.getLatestDialog().dismiss()
      }
      assertTrue(database.channelQueries.all().executeAsList().isEmpty())
      assertTrue(database.itemQueries.all().executeAsList().isEmpty())
    }
  }

  private fun dialogMessage(): String? =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

}

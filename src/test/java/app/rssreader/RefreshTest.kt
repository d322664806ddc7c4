/*
 * Exercises channel refresh against a local MockWebServer whose served feed grows with the items
 * counter. It covers three paths: running the background worker directly, pulling the main feed,
 * and adding urls that fail in different ways. Each refresh test adds a channel through the same
 * calls the add flow uses, raises items, triggers a refresh and compares the sorted stored titles.
 * Application, dependencies and database are fetched when each test instance is built.
 */
package app.rssreader

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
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
import java.time.Duration
import kotlin.time.Duration.Companion.seconds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowView

/** Refreshing stored channels: the background worker, the pull on the main feed, and the fetch errors. */
@RunWith(RobolectricTestRunner::class)
class RefreshTest {
  @Volatile private var items = 1

  private val server = MockWebServer().apply {
    dispatcher = object : Dispatcher() {
      // Each path produces one outcome: a valid feed, RSS with no channel element, HTTP 500, a 302
      // that redirects to itself without end, and 404 for everything else.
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

  /**
   * Builds count items with fixed guids rss-1 to rss-count, so rss(3) serves the two earlier items
   * again plus Post 3.
   */
  private fun rss(count: Int) = """<?xml version="1.0" encoding="UTF-8"?>
    <rss version="2.0"><channel><title>Local RSS</title><link>https://example.com/</link><description>Local</description>
    ${(1..count).joinToString("") { "<item><title>Post $it</title><link>https://example.com/$it</link><guid>rss-$it</guid></item>" }}
    </channel></rss>"""

  private val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
  private val dependencies = application.dependencies.value
  private val database = dependencies.rssDatabase.database

  /**
   * Sorted as strings, which gives numeric order only up to Post 9: Post 10 would sort before Post
   * 2.
   */
  private fun storedTitles() = database.itemQueries.all().executeAsList().map { it.title }.sortedBy { it }

  /** Adds the served feed the way the add-channel flow does. */
  private fun addChannel() {
    // Fetches once and must succeed, which leaves exactly the one item served while items is 1.
    assertTrue(offMain { dependencies.refresher.fetch(dependencies.addFeedUrl(server.url("/feed.rss").toString(), null, false)) } is Success)
    assertEquals(listOf("Post 1"), storedTitles())
  }

  @Test
  fun startSchedulesTheBackgroundRefreshWhichStoresNewItems() {
    // The test enqueues nothing itself, yet expects exactly one ENQUEUED entry for this unique
    // work name.
    val scheduled = WorkManager.getInstance(application).getWorkInfosForUniqueWork("BackgroundRefresh").get()
    assertEquals(WorkInfo.State.ENQUEUED, scheduled.single().state)

    addChannel()
    items = 2
    @Suppress("UNCHECKED_CAST")
    val workerClass = Class.forName("com.vanniktech.feature.rssreader.RssReaderBackgroundRefreshWorker") as Class<ListenableWorker>
    val worker = TestListenableWorkerBuilder.from(application, workerClass).build() as CoroutineWorker
    assertEquals(ListenableWorker.Result.success(), offMain { worker.doWork() })
    assertEquals(listOf("Post 1", "Post 2"), storedTitles())

    // A channel refreshed in the background slightly less than one interval ago is due again.
    items = 3
    // Sets lastBackgroundRefresh on every channel to now minus the interval plus 30 s; with a
    // one-hour interval, that is 59 min 30 s ago. bindLong index 0 fills the single ? placeholder.
    dependencies.rssDatabase.driver.execute(null, "UPDATE channel SET lastBackgroundRefresh = ?", 1) {
      bindLong(0, (dependencies.clock.now() - dependencies.settings.getRefreshInterval() + 30.seconds).toEpochMilliseconds())
    }
    assertEquals(ListenableWorker.Result.success(), offMain { worker.doWork() })
    assertEquals(listOf("Post 1", "Post 2", "Post 3"), storedTitles())
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  fun pullToRefreshStoresNewItems() {
    // The pull starts the refresh when the spinner's view animation ends, which runs only when the screen draws.
    ShadowView.setUseRealDrawTraversals(true)
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.vanniktech.rssreader.com.squareup.picasso")
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      val feedView = activity.findViewById<SwipeRefreshLayout>(R.id.mainView)!!
      // A start with no feeds has nothing to fetch; the indicator goes off all the same.
      waitFor("the refresh to end", 20_000) { !feedView.isRefreshing }
      addChannel()
      items = 3
      // A drag up past the end of the one-row list only pulls its edge; a drag down from its top pulls to refresh.
      drag(activity, feedView, -600f)
      assertEquals(listOf("Post 1"), storedTitles())
      drag(activity, feedView, 600f)
      waitFor("three stored items", 20_000) { storedTitles().size == 3 }
      assertEquals(listOf("Post 1", "Post 2", "Post 3"), storedTitles())
      waitFor("the refresh to end", 20_000) { !feedView.isRefreshing }
    }
    ShadowView.setUseRealDrawTraversals(false)
  }

  /** Drags a finger [distance] px down from near the top of [view] (negative: up from near its end), as the screen receives it. */
  private fun drag(activity: Activity, view: View, distance: Float) {
    val location = IntArray(2).also { view.getLocationInWindow(it) }
    val x = location[0] + view.width / 2f
    // Downward drags start 20 px below the view's top and upward ones 20 px above its bottom, both
    // in window coordinates.
    val y = location[1] + if (distance > 0) 20f else view.height - 20f
    val downTime = SystemClock.uptimeMillis()
    // Eleven events share one downTime and are 16 ms apart: DOWN at step 0, UP at step 10, MOVE in
    // between. Each step advances y by distance/10, so 600 moves the finger 60 px per step and 600
    // px in all.
    for (step in 0..10) {
      val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
      activity.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + step * 16L, action, x, y + step * distance / 10, 0))
    }
    // Advances the main looper by one second of clock time, so animations and posted work can run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
  }

  @Test
  fun addingAFailingFeedShowsItsReasonAndStoresNothing() {
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.vanniktech.rssreader.com.squareup.picasso")
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      // Each url maps to the string resource that its error dialog must contain.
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
        // Uses contains rather than equality, so the dialog text may hold more than the message.
        // The dialog is dismissed before the next url, so the old one fails dialogMessage's
        // isShowing check.
        waitFor("the error dialog for $url", 20_000) { dialogMessage()?.contains(activity.getString(message)) == true }
        ShadowDialog.getLatestDialog().dismiss()
      }
      assertTrue(database.channelQueries.all().executeAsList().isEmpty())
      assertTrue(database.itemQueries.all().executeAsList().isEmpty())
    }
  }

  /**
   * Returns null when there is no latest dialog, when it is not showing, or when it has no
   * android.R.id.message view.
   */
  private fun dialogMessage(): String? =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

}

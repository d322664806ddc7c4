package app.rssreader.feed

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.webkit.WebViewFeature
import app.rss.RssEnclosures
import com.vanniktech.feature.rssreader.readingmode.RssReaderReadingModeActivity
import com.vanniktech.feature.rssreader.webview.RssReaderWebActivity
import com.vanniktech.rssreader.RssReaderApplication
import com.vanniktech.rssreader.RssReaderMainActivity
import com.vanniktech.rssreader.findRow
import com.vanniktech.rssreader.findView
import com.vanniktech.rssreader.poll
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Opening an item from the main feed: the channel's opening setting picks the in-app browser, reading mode or the
 * system browser, and the item ends up read in the database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReadItemsTest.ShadowWebViewFeature::class], instrumentedPackages = ["androidx.webkit"])
class ReadItemsTest {
  /** Robolectric has no WebView APK, so no optional WebView feature is supported. */
  @Implements(WebViewFeature::class)
  class ShadowWebViewFeature {
    companion object {
      @JvmStatic @Implementation fun isFeatureSupported(@Suppress("UNUSED_PARAMETER") feature: String) = false
    }
  }

  private val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
  private val database = application.dependencies.value.rssDatabase.database

  @Test
  fun opensItemsAsTheChannelSaysAndMarksThemRead() {
    // One channel per opening setting, each with one item.
    addChannelWithItem(1, useInAppBrowser = true, preferReadingMode = false)
    addChannelWithItem(2, useInAppBrowser = true, preferReadingMode = true)
    addChannelWithItem(3, useInAppBrowser = false, preferReadingMode = false)

    // 1) In-app browser: RssReaderWebActivity gets the link; the page load marks the item read.
    val web = clickRow("Title 1")
    assertEquals(RssReaderWebActivity::class.java.name, web.component?.className)
    assertNull(readOf("item-1"))
    Robolectric.buildActivity(RssReaderWebActivity::class.java, web).setup().use { controller ->
      val webView = findView(controller.get().window.decorView) { it is WebView } as WebView
      val client = shadowOf(webView).webViewClient
      // A load with a failing part marks nothing read; the next load that finishes does.
      client.onReceivedError(webView, subresource, null)
      client.onPageFinished(webView, "https://example.com/1")
      shadowOf(Looper.getMainLooper()).idle()
      assertNull(readOf("item-1"))
      client.onPageFinished(webView, "https://example.com/1")
      awaitRead("item-1")
    }

    // 2) Reading mode: RssReaderReadingModeActivity opens and marks the item read.
    val readingMode = clickRow("Title 2")
    assertEquals(RssReaderReadingModeActivity::class.java.name, readingMode.component?.className)
    assertNull(readOf("item-2"))
    Robolectric.buildActivity(RssReaderReadingModeActivity::class.java, readingMode).setup().use {
      awaitRead("item-2")
    }

    // 3) System browser: a VIEW intent for the link; the feed marks the item read itself.
    val browser = clickRow("Title 3")
    assertEquals(Intent.ACTION_VIEW, browser.action)
    assertEquals(Uri.parse("https://example.com/3"), browser.data)
    awaitRead("item-3")
  }

  private fun addChannelWithItem(index: Int, useInAppBrowser: Boolean, preferReadingMode: Boolean) = runBlocking {
    val id = "channel-$index"
    database.channelQueries.insert(
      id, "https://example.com/$id.xml", "Channel $index", null, "https://example.com/$id", null,
      null, null, null, "en", null, null, null, null, null, null, null,
    )
    // The opening setting is stored on the channel row (the channel settings' columns).
    application.dependencies.value.rssDatabase.driver.execute(
      null, "UPDATE channel SET useInAppBrowser = ?, preferReadingMode = ?, markItemAsReadWhenOpening = ? WHERE id = ?", 4,
    ) {
      bindLong(0, if (useInAppBrowser) 1L else 0L)
      bindLong(1, if (preferReadingMode) 1L else 0L)
      bindLong(2, 1L)
      bindString(3, id)
    }
    database.itemQueries.insert(
      "item-$index", id, "Title $index", null, "Text $index", "Text $index", "https://example.com/$index",
      "guid-$index", Instant.fromEpochMilliseconds(1_700_000_000_000L + index), null, RssEnclosures(), null, null, null, null,
      null, null,
    )
  }

  /** Starts the main screen, waits for the row showing [title], clicks it and returns the next started activity. */
  private fun clickRow(title: String): Intent {
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      val row = poll("row '$title'") { findRow(activity, title) }
      row.performClick()
      val looper = shadowOf(Looper.getMainLooper())
      looper.idle()
      // The ads layer may show the interstitial placeholder first; it closes itself and then the item opens.
      looper.idleFor(Duration.ofSeconds(6))
      return poll("started activity") { shadowOf(activity).nextStartedActivity }
    }
  }

  private val subresource = object : WebResourceRequest {
    override fun getUrl() = Uri.parse("https://example.com/1.css")
    override fun isForMainFrame() = false
    override fun isRedirect() = false
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
  }

  private fun readOf(itemId: String) = database.itemQueries.byId(itemId).executeAsOne().read

  private fun awaitRead(itemId: String) {
    assertNotNull("$itemId read", poll("$itemId read") { readOf(itemId) })
  }
}

/*
 * Drives the main activity's openChannel with URLs served by an in-process MockWebServer, whose
 * dispatcher answers by request path, and then checks the outcome through toasts, dialogs, the
 * database and the view tree. One test adds an RSS feed, then an Atom feed, then a missing path,
 * and expects only the first two to leave channels and items behind. The other test follows an
 * item's picture from the feed into its row and on to the image screen. Both tests register
 * Picasso's content provider by hand before the activity starts, then tick the main looper or poll
 * until the asynchronous fetch, store and image loads settle.
 */
package com.vanniktech.feature.rssreader

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.squareup.picasso.PicassoProvider
import com.vanniktech.feature.rssreader.image.RssReaderImageActivity
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.RssReaderApplication
import com.vanniktech.rssreader.RssReaderMainActivity
import com.vanniktech.rssreader.findRow
import com.vanniktech.rssreader.layOut
import com.vanniktech.rssreader.poll
import com.vanniktech.rssreader.waitFor
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Adds feeds by URL the way the add-channel sheet's URL entry does (setupAddChannelAction hands the entered URL to
 * openChannel(url, true, false)): the feed is fetched over Ktor from a local MockWebServer, parsed and stored.
 */
@RunWith(RobolectricTestRunner::class)
class AddFeedTest {
  /**
   * The server starts in the initializer, so server.url() works before any test body runs. JUnit
   * builds a fresh instance for each test, so each test gets its own server, which tearDown shuts
   * down.
   */
  private val server = MockWebServer().apply {
    dispatcher = object : Dispatcher() {
      // request.path keeps any query string, so only the exact paths below match. Everything else,
      // such as the missing feed in the 404 step, gets the 404 branch.
      override fun dispatch(request: RecordedRequest) = when (request.path) {
        "/feed.rss" -> MockResponse().setHeader("Content-Type", "application/rss+xml").setBody(rss)
        "/feed.atom" -> MockResponse().setHeader("Content-Type", "application/atom+xml").setBody(atom)
        "/images.rss" -> MockResponse().setHeader("Content-Type", "application/rss+xml").setBody(imagesRss(request.requestUrl!!.resolve("/picture.png")))
        "/picture.png" -> MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().apply {
          // A real 8x8 red PNG is written into the response buffer, so Picasso receives bytes it
          // can decode.
          Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, outputStream())
        })
        else -> MockResponse().setResponseCode(404).setBody("missing")
      }
    }
    // start() has to run before url() is called. The tests call url() to build every feed address.
    start()
  }

  /**
   * This runs after each test, so the port is released even when an assertion fails.
   */
  @After fun tearDown() = server.shutdown()

  /**
   * The feed has two items with distinct guids, and the first test expects both titles to be
   * stored under the new channel.
   */
  private val rss = """<?xml version="1.0" encoding="UTF-8"?>
    <rss version="2.0"><channel>
      <title>Local RSS</title><link>https://example.com/</link><description>Served locally</description>
      <item><title>First post</title><link>https://example.com/1</link><guid>rss-1</guid><pubDate>Mon, 06 Nov 2023 10:00:00 GMT</pubDate><description>One</description></item>
      <item><title>Second post</title><link>https://example.com/2</link><guid>rss-2</guid><pubDate>Tue, 07 Nov 2023 10:00:00 GMT</pubDate><description>Two</description></item>
    </channel></rss>"""

  /**
   * The feed has a single entry, so the Atom step can compare against an exact one-element list.
   */
  private val atom = """<?xml version="1.0" encoding="utf-8"?>
    <feed xmlns="http://www.w3.org/2005/Atom">
      <title>Local Atom</title><link href="https://example.org/"/><id>urn:atom-feed</id><updated>2023-11-07T10:00:00Z</updated>
      <entry><title>Atom entry</title><link href="https://example.org/a"/><id>urn:atom-1</id><updated>2023-11-07T10:00:00Z</updated><summary>Entry text</summary></entry>
    </feed>"""

  /**
   * picture is placed into the feed with its toString, which here is the resolved HttpUrl from the
   * dispatcher.
   */
  private fun imagesRss(picture: Any?) = """<rss version="2.0" xmlns:media="http://search.yahoo.com/mrss/"><channel>
      <title>Pictures</title><link>https://example.com/</link>
      <item><title>Picture post</title><link>https://example.com/p</link><guid>p-1</guid><media:content url="$picture" medium="image" type="image/png"/></item>
    </channel></rss>"""

  @Test
  fun addsRssThenAtomAndA404StoresNothing() {
    val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
    val database = application.dependencies.value.rssDatabase.database
    // Android creates the manifest's providers at start; Robolectric only when asked. Picasso needs its provider.
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.vanniktech.rssreader.com.squareup.picasso")
    // use closes the controller when the block ends, even if an assertion inside it throws.
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val activity = controller.get()

      // RSS
      val rssUrl = server.url("/feed.rss").toString()
      // Fetching and storing finish asynchronously, so the next line waits for the toast before
      // the database is read.
      activity.openChannel(rssUrl, true, false)
      waitFor("the success toast") { ShadowToast.getTextOfLatestToast() != null }
      assertEquals(activity.getString(com.vanniktech.rssreader.R.string.rss_reader_successfully_added), ShadowToast.getTextOfLatestToast())
      // single() holds because the database starts this test with no channels, and this add stores
      // exactly one.
      val rssChannel = database.channelQueries.all().executeAsList().single()
      assertEquals("Local RSS", rssChannel.title)
      assertEquals(rssUrl, rssChannel.url)
      // Items are filtered by the new channel's id, so only this feed's items are compared.
      val rssItems = database.itemQueries.all().executeAsList().filter { it.channelId == rssChannel.id }
      assertEquals(setOf("First post", "Second post"), rssItems.map { it.title }.toSet())

      // Atom
      ShadowToast.reset()
      // The RSS step's toast was cleared just before, so the following wait passes only on a toast
      // from this add.
      val atomUrl = server.url("/feed.atom").toString()
      activity.openChannel(atomUrl, true, false)
      waitFor("the success toast") { ShadowToast.getTextOfLatestToast() != null }
      // The RSS channel is still stored, so the Atom channel is picked out by its URL.
      val atomChannel = database.channelQueries.all().executeAsList().single { it.url == atomUrl }
      assertEquals("Local Atom", atomChannel.title)
      assertEquals(listOf("Atom entry"), database.itemQueries.all().executeAsList().filter { it.channelId == atomChannel.id }.map { it.title })

      // 404: the failure dialog names the status, nothing more is stored
      val channelsBefore = database.channelQueries.all().executeAsList().size
      // The counts are taken before the failing add, so any channel or item it stored would change
      // them.
      val itemsBefore = database.itemQueries.all().executeAsList().size
      // No dispatcher branch matches this path, so the server answers with status 404.
      activity.openChannel(server.url("/missing.rss").toString(), true, false)
      val notFound = activity.getString(com.vanniktech.rssreader.R.string.error_http_status_code_404)
      // The message is only checked to contain the 404 text, so any extra wording in the dialog
      // still passes.
      waitFor("the not-found dialog") { dialogMessage()?.contains(notFound) == true }
      assertEquals(channelsBefore, database.channelQueries.all().executeAsList().size)
      assertEquals(itemsBefore, database.itemQueries.all().executeAsList().size)
    }
  }

  /**
   * Returns the text of the latest dialog's standard message view. It returns null when no dialog
   * exists yet or the dialog has no such view, so waitFor can keep polling.
   */
  private fun dialogMessage(): String? {
    val dialog = ShadowDialog.getLatestDialog() ?: return null
    return (dialog.findViewById<TextView>(android.R.id.message))?.text?.toString()
  }

  /** An item's picture, served as a PNG, shows in its feed row; tapping it opens the image screen with it. */
  @Test
  fun itemImageShowsInItsRowAndOnTheImageScreen() {
    // The provider is registered again because each test starts with a fresh application.
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.vanniktech.rssreader.com.squareup.picasso")
    // Picasso hands finished images to the main thread after a 200 ms batch, which moves only with the clock.
    fun tick() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
    // The images feed has one item whose picture is served by the same server.
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      activity.openChannel(server.url("/images.rss").toString(), true, false)
      // Each attempt advances the clock first. A view counts only once it is visible, has been
      // laid out with a width, and holds a drawable, which means the decoded PNG has arrived.
      val image = poll("the row's picture") {
        tick()
        findRow(activity, "Picture post")?.findViewById<ImageView>(R.id.imageView)?.takeIf { it.visibility == View.VISIBLE && it.width > 0 && it.drawable != null }
      }
      // Tapping the picture is expected to start the image screen, and the started intent is
      // polled below.
      image.performClick()
      val intent = poll("the image screen") { shadowOf(activity).nextStartedActivity }
      assertEquals(RssReaderImageActivity::class.java.name, intent.component?.className)
      // The image screen is built from the captured intent, so it receives the same picture the
      // row showed.
      Robolectric.buildActivity(RssReaderImageActivity::class.java, intent).setup().use { screen ->
        val root = screen.get().window.decorView
        // layOut runs on every try, and the progress view's visibility signals that loading has
        // ended.
        waitFor("the picture on the image screen") { tick(); layOut(root).findViewById<View>(R.id.progress)!!.visibility != View.VISIBLE }
        // The drawable is checked only after the progress view is gone, so it must be the loaded
        // picture.
        assertNotNull(root.findViewById<ImageView>(R.id.image)!!.drawable)
      }
    }
  }
}

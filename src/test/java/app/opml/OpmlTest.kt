/*
 * Runs an OPML import and then an export on the main activity, with feeds served by a local
 * MockWebServer. The test writes an OPML file to the cache directory, selects the import drawer
 * entry and answers the picker with that file, then checks the toast, the directory and the two
 * channels. It then selects the export entry, which must share a file whose outline nesting
 * matches the import. The export works from the rows the import created, so the two halves must
 * run in this order.
 */
package app.opml

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.channels.items.DrawerItemOpmlExport
import app.channels.items.DrawerItemOpmlImport
import com.squareup.picasso.PicassoProvider
import com.vanniktech.rssreader.RssReaderApplication
import com.vanniktech.rssreader.RssReaderMainActivity
import com.vanniktech.rssreader.clearFileProviderRoots
import com.vanniktech.rssreader.waitFor
import java.io.File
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** OPML import (drawer entry, picked document as the result of request 631) and export (drawer entry, shared file). */
@RunWith(RobolectricTestRunner::class)
class OpmlTest {
  private val server = MockWebServer().apply {
    dispatcher = object : Dispatcher() {
      override fun dispatch(request: RecordedRequest): MockResponse {
        // Strips the leading slash and the .rss suffix, so /news.rss becomes news. Only news and
        // blog return a one-item feed; any other path gets 404.
        val name = request.path!!.removePrefix("/").removeSuffix(".rss")
        return if (name in setOf("news", "blog")) {
          MockResponse().setHeader("Content-Type", "application/rss+xml").setBody(
            """<?xml version="1.0"?><rss version="2.0"><channel><title>Feed $name</title><link>https://example.com/$name</link>
              <item><title>$name 1</title><link>https://example.com/$name/1</link><guid>$name-1</guid></item></channel></rss>""",
          )
        } else {
          MockResponse().setResponseCode(404)
        }
      }
    }
    start()
  }

  @After fun tearDown() = server.shutdown()

  @Test
  fun importAddsChannelsAndDirectoryAndExportSharesThemGrouped() {
    clearFileProviderRoots()
    val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
    val database = application.dependencies.value.rssDatabase.database
    val news = server.url("/news.rss").toString()
    val blog = server.url("/blog.rss").toString()
    // The document nests News under a Press group, leaves Blog at the top level and adds an Empty
    // group with no feeds. The assertions expect two feeds and only the Press directory, so the
    // empty group must not create a directory.
    val opml = File(application.cacheDir, "import.opml").apply {
      writeText(
        """<?xml version="1.0"?><opml version="2.0"><body>
          <outline text="Press" title="Press"><outline type="rss" text="News" xmlUrl="$news"/></outline>
          <outline type="rss" text="Blog" xmlUrl="$blog"/>
          <outline text="Empty" title="Empty"></outline>
        </body></opml>""",
      )
    }
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.vanniktech.rssreader.com.squareup.picasso")
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val activity = controller.get()

      // Import: the drawer entry opens the picker (request 631); the picked document comes back as its result.
      activity.setSelected(DrawerItemOpmlImport, true)
      val picker = shadowOf(activity).nextStartedActivityForResult
      assertEquals(631, picker.requestCode)
      // Delivers RESULT_OK for the captured picker intent, with a file Uri of the OPML as its
      // data.
      shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(opml)))
      waitFor("the import toast") { ShadowToast.getTextOfLatestToast() != null }
      assertEquals("Successfully imported 2 feeds", ShadowToast.getTextOfLatestToast())
      // single() fails if the Empty group produced a second directory.
      val directory = database.directoryQueries.all().executeAsList().single()
      assertEquals("Press", directory.name)
      val channels = database.channelQueries.all().executeAsList().associateBy { it.url }
      assertEquals(setOf(news, blog), channels.keys)
      assertEquals(directory.id, channels.getValue(news).directoryId)
      assertEquals(null, channels.getValue(blog).directoryId)

      // Export: the drawer entry shares the written file through the FileProvider.
      activity.setSelected(DrawerItemOpmlExport, true)
      val chooser = shadowOf(activity).nextStartedActivity
      assertEquals(Intent.ACTION_CHOOSER, chooser.action)
      @Suppress("DEPRECATION")
      val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
      assertEquals("com.vanniktech.rssreader.fileprovider", uri.authority)
      // file_paths.xml maps "files" to the files directory.
      val exported = File(application.filesDir, uri.path!!.removePrefix("/files/")).readText()
      val lines = exported.lines().map { it.trim() }
      // Lines are trimmed so indentation does not matter. The expected order is the Press opening
      // tag, its News outline on the next line, the closing tag right after that, and Blog
      // somewhere below.
      val press = lines.indexOf("<outline text=\"Press\" title=\"Press\">")
      assertTrue(exported, press >= 0)
      assertTrue(exported, lines[press + 1].contains("xmlUrl=\"$news\""))
      assertEquals(exported, "</outline>", lines[press + 2])
      assertTrue(exported, lines.drop(press + 3).any { it.contains("xmlUrl=\"$blog\"") })
    }
  }
}

/*
 * Drives the channel search screen under Robolectric against two local servers. A MockWebServer
 * serves one real RSS feed, answers 500 under /broken/ and 404 for every other path. A
 * catalogue-backed search server has its base URL written into the system properties named by
 * ChannelSearchBaseUrls before any activity is built. The first test subscribes one catalogue
 * feed, then reaches the search screen through the main screen's add-channel sheet by capturing
 * and replaying the started intent. It searches, adds a result to the default group and switches
 * language. The second test opens the podcast search directly to check the empty state and an HTTP
 * 500 error dialog, and tearDown clears the properties and stops both servers.
 */
package com.vanniktech.feature.rssreader.channels.search

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.util.getSearchHintResId
import channelsearch.ChannelSearchStandInServer
import com.squareup.picasso.PicassoProvider
import com.vanniktech.feature.rssreader.showAddRssChannelDialog
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.RssReaderApplication
import com.vanniktech.rssreader.RssReaderMainActivity
import com.vanniktech.rssreader.layOut
import com.vanniktech.rssreader.poll
import com.vanniktech.rssreader.waitFor
import com.vanniktech.ui.ActionBottomSheetFragment
import com.vanniktech.ui.EmptyStateView
import feedsearch.ChannelSearchBaseUrls
import feedsearch.ChannelSearchType
import i18n.LanguagePreference
import java.io.File
import kotlinx.coroutines.runBlocking
import locale.Language
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The feed search screen as the add-channel sheet opens it, searching the stand-in server (stubs/channelsearch) over a
 * catalogue whose feeds the MockWebServer serves; the MockWebServer also fails every search under /broken/ with 500.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelSearchTest {
  private val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
  /**
   * The app's own database, so rows inserted here are the ones the screens read and the assertions
   * check.
   */
  private val database = application.dependencies.value.rssDatabase.database

  /**
   * Only /kotlin-weekly.xml returns a parseable feed, so that is the only catalogue entry that can
   * actually be added; the subscribed, garden and German URLs all fall through to 404.
   */
  private val server = MockWebServer().apply {
    dispatcher = object : Dispatcher() {
      override fun dispatch(request: RecordedRequest) = when {
        request.path == "/kotlin-weekly.xml" -> MockResponse().setHeader("Content-Type", "application/rss+xml").setBody(
          """<?xml version="1.0" encoding="UTF-8"?><rss version="2.0"><channel><title>Kotlin Weekly</title>
            <link>https://example.com/</link><description>Kotlin</description>
            <item><title>Issue 1</title><link>https://example.com/1</link><guid>kw-1</guid></item></channel></rss>""",
        )
        request.path!!.startsWith("/broken/") -> MockResponse().setResponseCode(500)
        else -> MockResponse().setResponseCode(404)
      }
    }
    // Started inside its own initializer, and fields initialize top to bottom, so the server is up
    // before standIn's catalogue below embeds server.url(...) values.
    start()
  }

  /**
   * Four entries written as a JSON array to a temp file; each url points at this test's
   * MockWebServer. For "kotlin" in English the test expects one result: Garden Talk has no match,
   * Kotlin Nachrichten is German and the second entry is already subscribed.
   */
  private val standIn = ChannelSearchStandInServer(
    File.createTempFile("catalogue", ".json").apply {
      deleteOnExit()
      writeText(
        listOf(
          Triple("Kotlin Weekly", "kotlin-weekly.xml", "en"),
          Triple("Kotlin Already Subscribed", "subscribed.xml", "en"),
          Triple("Garden Talk", "garden.xml", "en"),
          Triple("Kotlin Nachrichten", "kotlin-de.xml", "de"),
        ).joinToString(",", "[", "]") { (title, path, language) ->
          """{"title": "$title", "description": "A feed.", "url": "${server.url("/$path")}", "language": "$language"}"""
        },
      )
    },
  ).start()

  init {
    // The init block runs after both servers above have started, so standIn.baseUrl is final here
    // and set before any activity reads it.
    System.setProperty(ChannelSearchBaseUrls.FEEDLY_PROPERTY, standIn.baseUrl)
    System.setProperty(ChannelSearchBaseUrls.ITUNES_PROPERTY, standIn.baseUrl)
  }

  @After fun tearDown() {
    // Clearing both properties keeps these URLs from leaking into other test classes in the same
    // JVM.
    System.clearProperty(ChannelSearchBaseUrls.FEEDLY_PROPERTY)
    System.clearProperty(ChannelSearchBaseUrls.ITUNES_PROPERTY)
    standIn.stop()
    server.shutdown()
  }

  @Test
  fun findsMatchingFeedsHidesSubscribedOnesAndAddsThePickedOne() {
    // Subscribes the catalogue's second feed under the exact URL the catalogue lists, which is
    // what lets the search recognise it as already subscribed.
    runBlocking {
      database.channelQueries.insert(
        "subscribed", server.url("/subscribed.xml").toString(), "Kotlin Already Subscribed", null, "https://example.com/", null,
        null, null, null, "en", null, null, null, null, null, 0, null,
      )
    }
    // Installs Picasso's content provider under the app-specific authority before any screen that
    // loads images is built.
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.vanniktech.rssreader.com.squareup.picasso")
    // The main activity serves only to reach the search: its sheet row starts the search activity,
    // and that intent is captured and replayed into a fresh search activity below.
    val intent = Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val main = controller.get()
      main.showAddRssChannelDialog()
      // The sheet row is matched by the same hint string the channel search type resolves to.
      clickSheetRow(main, main.getString(ChannelSearchType.CHANNELS.getSearchHintResId()))
      shadowOf(main).nextStartedActivity
    }
    assertEquals(RssReaderChannelSearchActivity::class.java.name, intent.component?.className)

    Robolectric.buildActivity(RssReaderChannelSearchActivity::class.java, intent).setup().use { controller ->
      val activity = controller.get()
      // English is the default language: Garden Talk (no match), the German feed and the subscribed one stay out.
      activity.binding.searchEditText.setText("kotlin")
      waitFor("the English match") { shownTitles(activity) == listOf("Kotlin Weekly") }

      // Tapping the result's icon opens the group sheet, and picking the default group adds the
      // feed.
      resultRow(activity, "Kotlin Weekly").findViewById<View>(R.id.icon)!!.performClick()
      clickSheetRow(activity, activity.getString(R.string.group_default_name))
      val url = server.url("/kotlin-weekly.xml").toString()
      // The add completes asynchronously, so the test waits for a row with the served URL before
      // reading its title.
      waitFor("the added channel") { database.channelQueries.all().executeAsList().any { it.url == url } }
      assertEquals("Kotlin Weekly", database.channelQueries.all().executeAsList().single { it.url == url }.title)
      waitFor("the success toast") { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.rss_reader_successfully_added) }
      // Once subscribed, the feed is hidden just like the pre-inserted one, leaving no English
      // results.
      waitFor("the added feed to leave the results") { shownTitles(activity).isEmpty() }

      // Picking German searches again in that language.
      val languages = activity.binding.i18nDropDown.adapter
      // Locates the German entry by value, so the test does not depend on the dropdown's ordering.
      val german = (0 until languages.count).single { languages.getItem(it) == LanguagePreference(Language.GERMAN) }
      // Calls the listener directly with null parent and view, passing the German position as both
      // position and id.
      activity.binding.i18nDropDown.onItemClickListener.onItemClick(null, null, german, german.toLong())
      waitFor("the German match") { shownTitles(activity) == listOf("Kotlin Nachrichten") }
    }
  }

  @Test
  fun podcastSearchShowsEmptyStateAndServerErrors() {
    // Opens the podcast search type directly, passing the enum's name under the extra key the
    // activity reads.
    val intent = Intent(application, RssReaderChannelSearchActivity::class.java).putExtra("arg-search-type-name", ChannelSearchType.PODCASTS.name)
    Robolectric.buildActivity(RssReaderChannelSearchActivity::class.java, intent).setup().use { controller ->
      val activity = controller.get()
      activity.binding.searchEditText.setText("nothing matches this")
      val notFound = activity.getString(R.string.error_http_status_code_404)
      // An empty result shows the empty state whose title is the 404 message.
      waitFor("the empty state") { emptyStateTitle(activity) == notFound }

      // Repoints only the podcast URL in the middle of the test, so the next search hits /broken/
      // and gets a 500; tearDown clears the property afterwards.
      System.setProperty(ChannelSearchBaseUrls.ITUNES_PROPERTY, server.url("/broken/").toString())
      activity.binding.searchEditText.setText("kotlin")
      val serverError = activity.getString(R.string.error_http_status_code_500)
      waitFor("the error dialog") {
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.contains(serverError) == true
      }
    }
  }

  private fun rows(activity: RssReaderChannelSearchActivity): List<View> {
    // Lays out the decor view first; otherwise the RecyclerView may not have attached its children
    // yet.
    layOut(activity.window.decorView, 4000)
    val list = activity.binding.recyclerView
    return (0 until list.childCount).map { list.getChildAt(it) }
  }

  /**
   * Result rows are distinguished from other rows by carrying a url view.
   */
  private fun shownTitles(activity: RssReaderChannelSearchActivity) =
    rows(activity).filter { it.findViewById<View>(R.id.url) != null }.map { it.findViewById<TextView>(R.id.title)!!.text.toString() }

  private fun resultRow(activity: RssReaderChannelSearchActivity, title: String) =
    rows(activity).single { it.findViewById<View>(R.id.url) != null && it.findViewById<TextView>(R.id.title)!!.text.toString() == title }

  /**
   * The empty state counts only when it is the list's single row.
   */
  private fun emptyStateTitle(activity: RssReaderChannelSearchActivity) =
    (rows(activity).singleOrNull() as? EmptyStateView)?.findViewById<TextView>(R.id.title)?.text?.toString()

  /** Taps the row of the open action sheet that shows [label]. */
  private fun clickSheetRow(activity: androidx.fragment.app.FragmentActivity, label: String) {
    // The block yields null until the sheet fragment, its dialog and a row whose name equals label
    // all exist.
    val row = poll("sheet row $label") {
      val sheet = activity.supportFragmentManager.findFragmentByTag("BottomSheetActions") as? ActionBottomSheetFragment
      val list = sheet?.dialog?.findViewById<RecyclerView>(R.id.recyclerView) ?: return@poll null
      layOut(list.rootView, 4000)
      (0 until list.childCount).map { list.getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.name)?.text?.toString() == label }
    }
    row.performClick()
    // Runs the work the click posted on the main looper, such as starting an activity or adding
    // the channel, before the caller goes on.
    shadowOf(Looper.getMainLooper()).idle()
  }
}

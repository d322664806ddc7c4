package com.vanniktech.feature.rssreader.channels

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.opml.ui.OpmlImportTask
import app.rssreader.Directory
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.RssReaderApplication
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelsTest {
  private val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
  private val dependencies = application.dependencies.value
  private val database = dependencies.rssDatabase.database

  private fun insertChannel(id: String, title: String, order: Int?, directoryId: String? = null) = runBlocking {
    database.channelQueries.insert(
      id, "https://example.com/$id.xml", title, null, "https://example.com/$id", null,
      null, null, null, "en", null, null, directoryId, null, null, order, null,
    )
  }

  private fun storedOrder(): List<String> =
    database.channelQueries.all().executeAsList().sortedBy { it.customOrder }.map { it.title }

  private fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5_000
    while (!condition()) {
      assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
      shadowOf(Looper.getMainLooper()).idle()
      Thread.sleep(20)
    }
  }

  private fun rowTitled(root: View, title: String): View? {
    if (root is ViewGroup) {
      for (index in 0 until root.childCount) {
        val child = root.getChildAt(index)
        if ((child.findViewById<View>(R.id.title) as? TextView)?.text?.toString() == title &&
          child.findViewById<View>(R.id.moveDown) != null && child.parent is androidx.recyclerview.widget.RecyclerView
        ) return child
        rowTitled(child, title)?.let { return it }
      }
    }
    return null
  }

  @Test
  fun listsChannelsAndPersistsMoves() {
    insertChannel("a", "Alpha", 0)
    insertChannel("b", "Beta", 1)
    insertChannel("c", "Gamma", 2)

    Robolectric.buildActivity(RssReaderChannelsActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      val root = activity.window.decorView
      fun layout() {
        shadowOf(Looper.getMainLooper()).idle()
        root.measure(
          View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, 1080, 4000)
      }
      fun shownTitles(): List<String> = listOf("Alpha", "Beta", "Gamma")
        .mapNotNull { title -> rowTitled(root, title)?.let { title to it } }
        .sortedBy { (_, view) -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        .map { it.first }

      waitFor("the three channels on screen") { layout(); shownTitles().size == 3 }
      assertEquals(listOf("Alpha", "Beta", "Gamma"), shownTitles())
      assertEquals("3", activity.supportActionBar?.subtitle?.toString())

      rowTitled(root, "Alpha")!!.findViewById<View>(R.id.moveDown)!!.performClick()
      waitFor("Alpha stored after Beta") { storedOrder() == listOf("Beta", "Alpha", "Gamma") }
      waitFor("the list to follow") { layout(); shownTitles() == listOf("Beta", "Alpha", "Gamma") }

      rowTitled(root, "Gamma")!!.findViewById<View>(R.id.moveUp)!!.performClick()
      waitFor("Gamma stored before Alpha") { storedOrder() == listOf("Beta", "Gamma", "Alpha") }
    }
  }

  @Test
  fun exportedOpmlImportsBackToTheSameChannelsAndDirectory() {
    runBlocking {
      database.directoryQueries.upsert(
        Directory(
          "dir-1", "News", false, null, null, null, null, null, null, null, null, null, null, null, null, null,
          null, null, 0, null, null, null, null, null, null, null,
        ),
      )
    }
    insertChannel("n1", "News One", 0, "dir-1")
    insertChannel("n2", "News Two", 1, "dir-1")
    insertChannel("loose", "Loose", 1)
    val expected = database.channelQueries.all().executeAsList()
      .map { it.url to database.directoryQueries.all().executeAsList().firstOrNull { d -> d.id == it.directoryId }?.name }
      .toSet()

    val file = File(dependencies.exportOpml())
    assertTrue(file.length() > 0)

    // The import skips feeds already subscribed, so it reads the file into an empty database.
    runBlocking {
      database.channelQueries.deleteAll()
      database.directoryQueries.deleteAll()
    }

    Robolectric.buildActivity(RssReaderChannelsActivity::class.java).setup().use { controller ->
      val intent = Intent().setData(Uri.fromFile(file))
      val parameters = OpmlImportTask(intent, controller.get(), dependencies).call()
      assertNotNull(parameters)
      assertEquals(expected, parameters.items.map { it.url to it.directoryName }.toSet())
      assertEquals(3, parameters.items.size)
    }
  }
}

/*
 * Seeds two channels, with two items in the first and one in the second, then drives the main
 * activity under Robolectric. It checks that the feed lists every item, that the drawer shows
 * "unread / total" per channel, that clicking a drawer row narrows the feed, and that the mark-all
 * button zeroes only the shown channel's unread count. Each check lays out the decor view inside
 * waitFor and polls again until it holds, because RecyclerView children exist only after a layout
 * pass. rowOf and rowCount read drawer rows through their title and subtitle views.
 */
package com.vanniktech.rssreader

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.rss.RssEnclosures
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RssReaderMainActivityTest {

  @Test
  fun showsFeedAndDrawerNarrowsByChannelAndMarksAllAsRead() {
    val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
    val database = application.dependencies.value.rssDatabase.database
    // All rows are written before the activity is built, so the screen's first load already has
    // them.
    runBlocking {
      for ((id, title) in listOf("channel-1" to "First", "channel-2" to "Second")) {
        database.channelQueries.insert(
          id, "https://example.com/$id.xml", title, null, "https://example.com/$id", null,
          null, null, null, "en", null, null, null, null, null, null, null,
        )
      }
      // Channel-1 gets items 1 and 2 and channel-2 gets item 3, which gives the drawer counts "2 /
      // 2" and "1 / 1" checked below.
      val items = listOf("channel-1" to 1, "channel-1" to 2, "channel-2" to 3)
      for ((channelId, index) in items) {
        database.itemQueries.insert(
          "item-$index", channelId, "Title $index", null, "Text $index", null, "https://example.com/$index",
          "guid-$index", Instant.fromEpochMilliseconds(1_700_000_000_000L + index), null, RssEnclosures(), null, null, null, null,
          null, null,
        )
      }
    }

    // setup() takes the activity to resumed, and use closes the controller, tearing the activity
    // down when the block ends.
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      val root = activity.window.decorView

      // The feed lists all three items.
      waitFor("feed lists 3 items") { layOut(root); texts(activity.binding.list).containsAll(listOf("Title 1", "Title 2", "Title 3")) }

      // The drawer lists both channels with their unread against their total counts.
      waitFor("drawer shows channels with unread counts") {
        layOut(root)
        // Both rows must be laid out with a visible subtitle; a missing row or a hidden subtitle
        // makes rowCount null, so the comparison fails and the poll retries.
        rowCount(activity, "First") == "2 / 2" && rowCount(activity, "Second") == "1 / 1"
      }

      // Picking "Second" in the drawer narrows the feed to its item.
      rowOf(activity, "Second")!!.findViewById<View>(R.id.content)!!.performClick()
      // The feed must show Title 3 and neither item of channel-1.
      waitFor("feed narrowed to channel-2") {
        layOut(root)
        val shown = texts(activity.binding.list)
        "Title 3" in shown && "Title 1" !in shown && "Title 2" !in shown
      }

      // "Mark all as read" marks the shown channel's items read: its unread count drops to 0.
      waitFor("mark all as read visible") { layOut(root); activity.binding.markAllAsRead.visibility == View.VISIBLE }
      // Clicked only after the poll above sees the button visible.
      activity.binding.markAllAsRead.performClick()
      // Second drops from "1 / 1" to "0 / 1", and the next line checks once, without polling, that
      // First is still "2 / 2" on the same layout.
      waitFor("unread count of Second is 0") { layOut(root); rowCount(activity, "Second") == "0 / 1" }
      assertEquals("2 / 2", rowCount(activity, "First"))
    }
  }

  /**
   * Scans only the drawer's current child views, so a row that isn't bound yet or is scrolled away
   * gives null; the match is on the exact title text.
   */
  private fun rowOf(activity: RssReaderMainActivity, title: String): View? {
    val drawer = activity.binding.drawerRecyclerView
    for (index in 0 until drawer.childCount) {
      val row = drawer.getChildAt(index)
      if (row.findViewById<TextView>(R.id.title)?.text?.toString() == title) return row
    }
    return null
  }

  /**
   * Returns the subtitle text only while it is visible, so a hidden count reads as null, the same
   * as a missing row.
   */
  private fun rowCount(activity: RssReaderMainActivity, title: String): String? =
    rowOf(activity, title)?.findViewById<TextView>(R.id.subtitle)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()
}

/*
 * Robolectric tests that start from the main feed. They cover the row buttons and the swipe
 * writing to the database, the filter screen narrowing the feed and gating date ranges behind an
 * unlock dialog, and item search with next and before navigation. Each test seeds one channel plus
 * items through addItems, whose ids run item-1, item-2 and so on in the order the titles are
 * given. It then drives the activities and checks both what the views show and what the database
 * rows hold. The filter activity is started for a result, so openFilter captures its intent. The
 * test builds that activity itself and hands its result back to the main activity.
 */
package com.vanniktech.feature.rssreader.filter

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.filter.DateRange
import app.filter.FilterType
import app.rss.RssEnclosures
import com.vanniktech.feature.rssreader.feed.ActionShareLink
import com.vanniktech.feature.rssreader.feed.RssReaderFilterActivity
import com.vanniktech.feature.rssreader.search.RssReaderSearchActivity
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.RssReaderApplication
import com.vanniktech.rssreader.RssReaderMainActivity
import com.vanniktech.rssreader.findRow
import com.vanniktech.rssreader.findView
import com.vanniktech.rssreader.layOut
import com.vanniktech.rssreader.poll
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import uikit.currentPosition
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Row buttons, the filter screen (with its rewarded-ad / premium gate) and item search, from the main feed. */
@RunWith(RobolectricTestRunner::class)
class FilterAndSearchTest {
  private val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
  private val database = application.dependencies.value.rssDatabase.database

  @Before
  fun setUp() {
    // The rows load channel images through Picasso.
    Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "com.vanniktech.rssreader.com.squareup.picasso")
  }

  @Test
  fun rowButtonsFavouriteAndToggleReadInTheDatabase() {
    // One title, so its id is item-1.
    addItems("Apple pie")
    // The stored filter lists all items (the default lists unread ones only, so a read row would leave the feed).
    val settings = application.dependencies.value.settings
    settings.setFilter(settings.getFilter().withOfType(FilterType.ALL))
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      // Finds the row again on every call instead of keeping a view, because the list can rebind
      // rows after each change.
      fun button(id: Int) = poll("row button") { findRow(activity, "Apple pie")?.findViewById<View>(id) }
      // The expected content description is the state_xs format filled with the given state label.
      fun state(res: Int) = activity.getString(R.string.state_xs, activity.getString(res))

      button(R.id.starUnstar).performClick()
      // favorite is null until stored, so the poll ends once the column is set.
      poll("favourite stored") { database.itemQueries.byId("item-1").executeAsOne().favorite }
      poll("star shows starred") { button(R.id.starUnstar).takeIf { it.contentDescription == state(R.string.starred) } }

      button(R.id.readUnread).performClick()
      poll("read stored") { database.itemQueries.byId("item-1").executeAsOne().read }
      poll("row shows read") { button(R.id.readUnread).takeIf { it.contentDescription == state(R.string.rss_reader_filter_of_type_read) } }

      // The same button on a read row marks it unread again.
      button(R.id.readUnread).performClick()
      // Unread is stored as a null read; takeIf turns that into a non-null value so the poll can
      // finish.
      poll("unread stored") { database.itemQueries.byId("item-1").executeAsOne().takeIf { it.read == null } }

      // Share offers the item's text and link; picking the link opens the share chooser with it.
      button(R.id.share).performClick()
      val sheet = poll("share sheet") { activity.supportFragmentManager.findFragmentByTag("BottomSheetActions") as? DialogFragment }
      val label = ActionShareLink("https://example.com/1").getLabel(activity)
      // Matches the text view carrying the share-link label, then walks up the parents to the
      // first view with a click listener, because the label itself is not the clickable part.
      poll("share link action") { sheet.dialog?.window?.decorView?.let { root -> findView(root) { it is TextView && it.text.toString() == label } } }
        .let { text -> var view: View = text; while (!view.hasOnClickListeners()) view = view.parent as View; view.performClick() }
      // The chooser wraps the actual share intent, whose EXTRA_TEXT must be the item's link.
      val chooser = poll("share chooser") { shadowOf(activity).nextStartedActivity }
      assertEquals(Intent.ACTION_CHOOSER, chooser.action)
      assertEquals("https://example.com/1", chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.getStringExtra(Intent.EXTRA_TEXT))

      // Swiping a row to the start side does the default swipe action (delete), which offers an undo.
      swipeToStart(poll("row") { findRow(activity, "Apple pie") })
      // deleted is set on the row rather than the row being removed, which is what makes the undo
      // possible.
      poll("deleted stored") { database.itemQueries.byId("item-1").executeAsOne().deleted }
      // Matched ignoring case, so the undo action is found in whatever case it is displayed.
      poll("undo offered") { findView(activity.window.decorView) { it is TextView && it.text.toString().equals(activity.getString(R.string.undo), true) } }.performClick()
      poll("undone") { database.itemQueries.byId("item-1").executeAsOne().takeIf { it.deleted == null } }
    }
  }

  @Test
  fun filterScreenNarrowsTheFeedAndGatesDateRanges() {
    addItems("Apple pie", "Banana bread")
    // Banana bread is the second title, so it is item-2 and the only favourite.
    runBlocking { application.dependencies.value.rssDatabase.addFavorite("item-2") }
    Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val main = controller.get()
      poll("feed lists both") { findRow(main, "Apple pie")?.let { findRow(main, "Banana bread") } }

      // The filter bar opens the filter screen for result 4321.
      val filterIntent = openFilter(main)
      Robolectric.buildActivity(RssReaderFilterActivity::class.java, filterIntent).setup().use { filterController ->
        val filter = filterController.get()
        filter.binding.ofTypeFavorites.performClick()
        filter.binding.apply.performClick()
        // Apply finishes the filter screen with RESULT_OK.
        assertTrue(filter.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(filter).resultCode)
      }
      // The captured result is delivered to the main activity by hand, using the same intent it
      // started.
      shadowOf(main).receiveResult(filterIntent, Activity.RESULT_OK, null)
      poll("feed narrowed to favourites") { findRow(main, "Banana bread")?.takeIf { findRow(main, "Apple pie") == null } }
      // The chosen type is persisted in settings, not only shown in the feed.
      assertEquals(FilterType.FAVORITES, application.dependencies.value.settings.getFilter().ofType)

      // A date range asks to unlock it; the premium path with the store unpaid leaves it unapplied.
      Robolectric.buildActivity(RssReaderFilterActivity::class.java, openFilter(main)).setup().use { filterController ->
        val filter = filterController.get()
        filter.binding.onlyFromToday.performClick()
        // Idles the main looper so the unlock dialog is actually shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(filter.getString(R.string.get_premium), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).text.toString())
        // The neutral button is the premium path; with the store unpaid it returns without
        // selecting the range.
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(filter.binding.onlyFromToday.isSelected)
        assertNull(filter.rssReaderFilter.onlyFrom)

        // Watching the rewarded ad to the end unlocks the range.
        filter.binding.onlyFromToday.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        poll("range unlocked by the rewarded ad") {
          // Advances Robolectric's clock one second per attempt so time-based work posted on the
          // main looper can run; the block ends once onlyFrom is set.
          shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
          filter.rssReaderFilter.onlyFrom
        }
        assertTrue(filter.binding.onlyFromToday.isSelected)
        filter.binding.apply.performClick()
      }
      // Applying stores TODAY in the persisted filter.
      assertEquals(DateRange.TODAY, application.dependencies.value.settings.getFilter().onlyFrom)
    }
  }

  @Test
  fun searchListsOnlyMatchingItems() {
    // The twenty "Banana n" items take ids item-1 to item-20, Apple pie is item-21, Banana bread
    // item-22 and Cherry cake item-23. That gives 21 banana matches, enough rows for next to move
    // off the first one.
    addItems(*Array(20) { "Banana $it" }, "Apple pie", "Banana bread", "Cherry cake")
    val search = Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { controller ->
      val main = controller.get()
      shadowOf(main).clickMenuItem(R.id.rssReaderMenuMainSearch)
      shadowOf(main).nextStartedActivity
    }
    assertEquals(RssReaderSearchActivity::class.java.name, search.component?.className)
    Robolectric.buildActivity(RssReaderSearchActivity::class.java, search).setup().use { controller ->
      val activity = controller.get()
      // Lowercase "banana" must still match the capitalised titles.
      activity.binding!!.searchEditText.setText("banana")
      poll("only Banana listed") {
        findRow(activity, "Banana bread")?.takeIf { findRow(activity, "Apple pie") == null && findRow(activity, "Cherry cake") == null }
      }
      // Next and before move the first row shown by one; before stops at the first row.
      val list = activity.binding!!.rssFeedView.binding.recyclerView
      // Lays out after each press so currentPosition reflects the scroll the menu item caused.
      fun press(id: Int) = shadowOf(activity).clickMenuItem(id).also { layOut(activity.window.decorView) }
      press(R.id.rssReaderMenuSearchActivityNext)
      assertEquals(1, list.currentPosition())
      press(R.id.rssReaderMenuSearchActivityBefore)
      // From position 1, the first before goes to 0 and the second must stay at 0.
      press(R.id.rssReaderMenuSearchActivityBefore)
      assertEquals(0, list.currentPosition())
    }
  }

  /** Drags [row] across most of its list's width towards the start (left), as a finger would. */
  private fun swipeToStart(row: View) {
    // Events go to the parent list, because the swipe is handled by the RecyclerView and not by
    // the row.
    val list = row.parent as RecyclerView
    val y = row.top + row.height / 2f
    val downTime = SystemClock.uptimeMillis()
    // Eleven events 16 ms apart on the row's vertical middle: DOWN at x=1000, nine MOVEs 90 px
    // apart, and UP at step 10 at x=1000-900=100.
    for (step in 0..10) {
      val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
      list.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + step * 16L, action, 1000f - step * 90f, y, 0))
    }
    // Gives the swipe animation and the resulting action a second of clock time to complete.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
  }

  /**
   * Clicks the filter bar and checks that the captured start targets the filter activity with its
   * request code and an animation extra. It returns the intent so the test can build the activity
   * and replay the result with it.
   */
  private fun openFilter(main: RssReaderMainActivity): Intent {
    main.binding.filterBar.performClick()
    val started = shadowOf(main).nextStartedActivityForResult
    assertEquals(RssReaderFilterActivity::class.java.name, started.intent.component?.className)
    assertEquals(RssReaderFilterActivity.REQUEST_CODE, started.requestCode)
    assertTrue(started.intent.hasExtra("arg-ui-animation-type"))
    return started.intent
  }

  /**
   * Inserts channel-1 and one item per title, with id, guid and link numbered from 1. Each publish
   * time is a shared base plus the index in milliseconds, so every later title is 1 ms newer.
   */
  private fun addItems(vararg titles: String) = runBlocking {
    database.channelQueries.insert(
      "channel-1", "https://example.com/channel-1.xml", "Channel 1", null, "https://example.com/channel-1", null,
      null, null, null, "en", null, null, null, null, null, null, null,
    )
    titles.forEachIndexed { index, title ->
      database.itemQueries.insert(
        "item-${index + 1}", "channel-1", title, null, "Text $title", "Text $title", "https://example.com/${index + 1}",
        "guid-${index + 1}", Instant.fromEpochMilliseconds(1_700_000_000_000L + index), null, RssEnclosures(), null, null, null, null,
        null, null,
      )
    }
  }
}

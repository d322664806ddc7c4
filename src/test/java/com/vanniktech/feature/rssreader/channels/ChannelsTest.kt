/*
 * Exercises the channel list screen and its helpers against the application's real database.
 * Channels, items and a directory are seeded with direct queries, the activity is built with
 * Robolectric, and each step is confirmed in the stored rows and, where the screen should change,
 * in the laid-out view tree. Writes and list updates arrive asynchronously, so every check goes
 * through the local waitFor, which retries a condition until a fixed limit, and views are laid out
 * with layOut before they are searched. The tests cover reordering, an OPML export and import
 * round trip, creating a group and deleting a channel, saving a channel's refresh interval, and
 * importing a file that is not OPML.
 */
package com.vanniktech.feature.rssreader.channels

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.opml.ui.OpmlImportTask
import app.rss.RssEnclosures
import app.rssreader.Directory
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceActivity
import com.vanniktech.feature.rssreader.preferences.ActionDuration
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.RssReaderApplication
import com.vanniktech.rssreader.findView
import com.vanniktech.rssreader.layOut
import java.io.File
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * No test seeds shared state outside its own body; each builds its rows before starting an
 * activity.
 */
@RunWith(RobolectricTestRunner::class)
class ChannelsTest {
  /**
   * The application's own dependency graph is used, so the screens under test and the assertions
   * read the same database.
   */
  private val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
  private val dependencies = application.dependencies.value
  private val database = dependencies.rssDatabase.database

  /**
   * order and directoryId go into their positional slots of the insert, and every other optional
   * column stays null. runBlocking lets plain JUnit code wait for the write.
   */
  private fun insertChannel(id: String, title: String, order: Int?, directoryId: String? = null) = runBlocking {
    database.channelQueries.insert(
      id, "https://example.com/$id.xml", title, null, "https://example.com/$id", null,
      null, null, null, "en", null, null, directoryId, null, null, order, null,
    )
  }

  /**
   * This stores the directory "dir-1" named "News", which the tests pass as directoryId to attach
   * channels to it.
   */
  private fun insertNewsDirectory() = runBlocking {
    database.directoryQueries.upsert(
      Directory(
        "dir-1", "News", false, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, 0, null, null, null, null, null, null, null,
      ),
    )
  }

  /**
   * These are titles in stored order, independent of what the screen shows, so a move can be
   * confirmed in the database before the list redraws.
   */
  private fun storedOrder(): List<String> =
    database.channelQueries.all().executeAsList().sortedBy { it.customOrder }.map { it.title }

  /**
   * This shadows the shared waitFor with a fixed limit of 5_000, so every wait in this class uses
   * the same bound.
   */
  private fun waitFor(what: String, condition: () -> Boolean) = com.vanniktech.rssreader.waitFor(what, 5_000, condition)

  /**
   * Searches depth-first for a list row. A match needs a title view with exactly this text, a
   * moveDown button, and a RecyclerView as its direct parent, so the title label alone is never
   * returned as the row.
   */
  private fun rowTitled(root: View, title: String): View? {
    if (root is ViewGroup) {
      for (index in 0 until root.childCount) {
        val child = root.getChildAt(index)
        // findViewById also checks the child itself, so the child and its whole subtree are both
        // candidates.
        if ((child.findViewById<View>(R.id.title) as? TextView)?.text?.toString() == title &&
          child.findViewById<View>(R.id.moveDown) != null && child.parent is androidx.recyclerview.widget.RecyclerView
        ) return child
        // Recursion returns the first hit in child order, so with duplicate titles the earlier row
        // wins.
        rowTitled(child, title)?.let { return it }
      }
    }
    // Returns null when nothing matches yet, which lets callers poll until the row appears.
    return null
  }

  /** Clicks the row (the nearest clickable ancestor) showing [text] in the shown dialog fragment [tag]. */
  private fun clickInDialog(activity: androidx.fragment.app.FragmentActivity, tag: String, text: String) {
    // The wait's lambda assigns this variable, so the match found on the successful try is kept
    // for the click.
    var row: View? = null
    waitFor("\"$text\" in $tag") {
      val root = (activity.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dialog?.window?.decorView
      // The dialog is laid out on every try, because a freshly shown dialog may not have measured
      // its views yet.
      root?.let { layOut(it, 4000) }
      // The first TextView whose text equals the label exactly is taken.
      row = root?.let { findView(it) { view -> view is TextView && view.text.toString() == text } }
      row != null
    }
    // The label usually has no listener of its own, so this walks up to the nearest ancestor that
    // handles clicks.
    while (!row!!.hasOnClickListeners()) row = row!!.parent as View
    row!!.performClick()
  }

  /**
   * This is the second element of the window location, the view's top edge in pixels. A larger
   * value means the view sits lower.
   */
  private fun yPosition(view: View) = IntArray(2).also { view.getLocationInWindow(it) }[1]

  @Test
  fun listsChannelsAndPersistsMoves() {
    insertChannel("a", "Alpha", 0)
    insertChannel("b", "Beta", 1)
    insertChannel("c", "Gamma", 2)

    Robolectric.buildActivity(RssReaderChannelsActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      val root = activity.window.decorView
      // Only titles found as rows are kept, and they are sorted by vertical position. For example,
      // after Alpha moves down, Beta is highest, giving [Beta, Alpha, Gamma].
      fun shownTitles(): List<String> = listOf("Alpha", "Beta", "Gamma")
        .mapNotNull { title -> rowTitled(root, title)?.let { title to it } }
        .sortedBy { (_, view) -> IntArray(2).also { view.getLocationInWindow(it) }[1] }
        .map { it.first }

      // The three rows may arrive later than the activity, so the layout is retried until all of
      // them exist.
      waitFor("the three channels on screen") { layOut(root, 4000); shownTitles().size == 3 }
      assertEquals(listOf("Alpha", "Beta", "Gamma"), shownTitles())
      // The action bar subtitle shows the channel count.
      assertEquals("3", activity.supportActionBar?.subtitle?.toString())

      // Alpha starts first at order 0. Moving it down swaps it with Beta.
      rowTitled(root, "Alpha")!!.findViewById<View>(R.id.moveDown)!!.performClick()
      waitFor("Alpha stored after Beta") { storedOrder() == listOf("Beta", "Alpha", "Gamma") }
      waitFor("the list to follow") { layOut(root, 4000); shownTitles() == listOf("Beta", "Alpha", "Gamma") }

      // From [Beta, Alpha, Gamma], moving Gamma up swaps it with Alpha, giving [Beta, Gamma,
      // Alpha].
      rowTitled(root, "Gamma")!!.findViewById<View>(R.id.moveUp)!!.performClick()
      waitFor("Gamma stored before Alpha") { storedOrder() == listOf("Beta", "Gamma", "Alpha") }
    }
  }

  @Test
  fun exportedOpmlImportsBackToTheSameChannelsAndDirectory() {
    // Two channels go into "News" and one, Loose, has no directory.
    insertNewsDirectory()
    insertChannel("n1", "News One", 0, "dir-1")
    insertChannel("n2", "News Two", 1, "dir-1")
    insertChannel("loose", "Loose", 1)
    // Each channel becomes a pair of its URL and its directory's name, with null for Loose. The
    // import must produce the same set of pairs.
    val expected = database.channelQueries.all().executeAsList()
      .map { it.url to database.directoryQueries.all().executeAsList().firstOrNull { d -> d.id == it.directoryId }?.name }
      .toSet()

    // exportOpml returns the written file's path, and the file must not be empty.
    val file = File(dependencies.exportOpml())
    assertTrue(file.length() > 0)

    // The import skips feeds already subscribed, so it reads the file into an empty database.
    runBlocking {
      // The tables are emptied so that every exported feed counts as new on import.
      database.channelQueries.deleteAll()
      database.directoryQueries.deleteAll()
    }

    Robolectric.buildActivity(RssReaderChannelsActivity::class.java).setup().use { controller ->
      val intent = Intent().setData(Uri.fromFile(file))
      // The import task is called directly on the test thread with the exported file's URI, which
      // gives its parsed result without going through the picker.
      val parameters = OpmlImportTask(intent, controller.get(), dependencies).call()
      assertNotNull(parameters)
      assertEquals(expected, parameters.items.map { it.url to it.directoryName }.toSet())
      // The set comparison would merge duplicate pairs, so the count catches an import that
      // repeats a feed.
      assertEquals(3, parameters.items.size)
    }
  }

  @Test
  fun createsDirectoryMovesChannelIntoItAndDeletesChannelWithItems() {
    insertChannel("a", "Alpha", 0)
    insertChannel("b", "Beta", 1)
    runBlocking {
      // This item belongs to channel a, so deleting Alpha must remove it too.
      database.itemQueries.insert(
        "item-a", "a", "Item", null, "Text", null, "https://example.com/item", "guid-a",
        Instant.fromEpochMilliseconds(1_700_000_000_000L), null, RssEnclosures(), null, null, null, null, null, null,
      )
    }

    Robolectric.buildActivity(RssReaderChannelsActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      val root = activity.window.decorView
      waitFor("Alpha on screen") { layOut(root, 4000); rowTitled(root, "Alpha") != null }

      // No directory exists yet, so creating one is free: the sheet's create action opens the name dialog.
      rowTitled(root, "Alpha")!!.findViewById<View>(R.id.changeDirectory)!!.performClick()
      // The sheet is found by its fragment tag, and its row is chosen by the localized label.
      clickInDialog(activity, "BottomSheetActions", activity.getString(R.string.action_create_group))
      // The name dialog is looked up under the fragment tag "PlayerDialog".
      waitFor("the name dialog") { (activity.supportFragmentManager.findFragmentByTag("PlayerDialog") as? DialogFragment)?.dialog != null }
      val nameDialog = (activity.supportFragmentManager.findFragmentByTag("PlayerDialog") as DialogFragment).dialog!!
      // Typing the name and pressing done is expected to create the group and move Alpha into it.
      nameDialog.findViewById<TextView>(R.id.editText)!!.text = "News"
      nameDialog.findViewById<View>(R.id.done)!!.performClick()

      // The group is found by its name because its id is generated. The channel's directoryId must
      // point at that group.
      waitFor("Alpha stored in News") {
        val news = database.directoryQueries.all().executeAsList().singleOrNull { it.name == "News" }
        news != null && database.channelQueries.all().executeAsList().single { it.id == "a" }.directoryId == news.id
      }
      // On screen, Alpha must sit below the "News" header and show its directory spacer.
      waitFor("Alpha shown under News") {
        layOut(root, 4000)
        val directory = findView(root) { it is TextView && it.text.toString() == "News" }
        val alpha = rowTitled(root, "Alpha")
        directory != null && alpha != null && yPosition(alpha) > yPosition(directory) &&
          alpha.findViewById<View>(R.id.directorySpace)!!.visibility == View.VISIBLE
      }

      // Deleting asks first; confirmed, the channel and its items are gone and Beta stays.
      rowTitled(root, "Alpha")!!.findViewById<View>(R.id.delete)!!.performClick()
      // Deletion waits for the confirmation dialog, so nothing is removed until its positive
      // button is pressed.
      waitFor("the confirm dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
      (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
      // Only Beta's id may remain, which also proves Beta was left untouched.
      waitFor("Alpha deleted") { database.channelQueries.all().executeAsList().map { it.id } == listOf("b") }
      // Alpha's item is gone along with its channel.
      assertTrue(database.itemQueries.all().executeAsList().none { it.channelId == "a" })
    }
  }

  /** [view] is laid out with a size on screen and shows its image or label. */
  private fun assertShown(view: View) {
    // The view must be visible with a non-zero size, and it must show either a drawable or
    // non-blank text.
    assertTrue(view.isShown && view.width > 0 && view.height > 0)
    assertTrue((view as? ImageView)?.drawable != null || (view as? TextView)?.text?.isNotBlank() == true)
  }

  @Test
  fun channelSettingsSaveRefreshInterval() {
    insertNewsDirectory()
    insertChannel("a", "Alpha", 0, "dir-1")

    Robolectric.buildActivity(RssReaderChannelsActivity::class.java).setup().use { controller ->
      val root = controller.get().window.decorView
      waitFor("Alpha on screen") { layOut(root, 4000); rowTitled(root, "Alpha") != null }
      val card = rowTitled(root, "Alpha")!!
      // Every action button on a channel card must be visibly present.
      listOf(R.id.moveUp, R.id.moveDown, R.id.changeDirectory, R.id.settings, R.id.delete).forEach { assertShown(card.findViewById<View>(it)!!) }
      // The header's container is the parent of the TextView showing the group name, and it holds
      // the group's move buttons.
      val group = findView(root) { it is TextView && it.text.toString() == "News" }!!.parent as View
      listOf(R.id.moveUp, R.id.moveDown).forEach { assertShown(group.findViewById<View>(it)!!) }
      card.findViewById<View>(R.id.settings)!!.performClick()
      // The settings button is expected to start the preference screen synchronously, so no
      // polling is needed here.
      val intent = shadowOf(controller.get()).nextStartedActivity
      assertEquals(RssReaderPreferenceActivity::class.java.name, intent.component?.className)

      Robolectric.buildActivity(RssReaderPreferenceActivity::class.java, intent).setup().use { preferences ->
        val activity = preferences.get()
        // Intervals of 30 minutes and more need no premium.
        activity.findViewById<View>(R.id.backgroundRefreshInterval)!!.findViewById<View>(R.id.textView)!!.performClick()
        // The label is built with the same ActionDuration the sheet uses, so the match does not
        // depend on locale wording.
        clickInDialog(activity, "BottomSheetActions", ActionDuration(60.minutes.inWholeMilliseconds, false).getLabel(activity))
        activity.findViewById<View>(R.id.save)!!.performClick()
        // single() holds because only Alpha is stored, and its stored interval must equal 60
        // minutes.
        waitFor("the interval stored") { database.channelQueries.all().executeAsList().single().backgroundRefreshInterval == 60.minutes }
        // Saving closes the preference screen once the write is done.
        waitFor("the screen closing") { activity.isFinishing }
      }
    }
  }

  @Test
  fun malformedOpmlShowsParsingErrorAndAddsNothing() {
    // The file sits in the app's cache directory and contains plain text that cannot parse as
    // OPML.
    val file = File(application.cacheDir, "not-opml.xml").apply { writeText("this is no OPML") }

    Robolectric.buildActivity(RssReaderChannelsActivity::class.java).setup().use { controller ->
      val activity = controller.get()
      // The import menu item starts a picker for a result, and the test checks for request code
      // 631.
      shadowOf(activity).clickMenuItem(R.id.rssReaderMenuChannelsImport)
      val request = shadowOf(activity).nextStartedActivityForResult
      assertEquals(631, request.requestCode)
      // The file's URI is delivered as the picker's result, standing in for a user choosing the
      // file.
      shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
      waitFor("the error toast") { ShadowToast.getTextOfLatestToast() != null }
      // The parsing error toast is the only feedback expected.
      assertEquals(activity.getString(R.string.rss_reader_refresh_parsing_error), ShadowToast.getTextOfLatestToast())
      // A failed parse leaves the channel table empty.
      assertTrue(database.channelQueries.all().executeAsList().isEmpty())
    }
  }
}

/*
 * Drives the settings screen and the screens it opens under Robolectric: the preference list and
 * privacy-policy page, the accent-colour picker, backup export and import, the background refresh
 * interval with its premium and rewarded-ad gate, blocked words filtering the feed, and the
 * contact and night-mode rows. It also runs the database clean-up worker and opens a version-1
 * database with the app's schema. Most tests build RssReaderSettingsActivity, find preferences
 * through the fragment tagged "SettingsFragment", click them, and build whatever activity the
 * captured intent names. Between steps the main looper is idled, directly or through the shared
 * polling helpers, because dialogs, lists and writes land on it later.
 */
package com.vanniktech.rssreader

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.webkit.WebView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import app.rssreader.getDatabase
import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.rss.RssEnclosures
import app.rssreader.BlockedWordQueries
import app.rssreader.RssReaderQueries
import app.rssreader.ui.AccentColor
import app.theme.night.NightMode
import app.settings.FeedLogger
import com.vanniktech.feature.preferences.ColorPreference
import com.vanniktech.feature.preferences.ColorPreferencePickerActivity
import com.vanniktech.feature.preferences.ColorView
import com.vanniktech.feature.rssreader.blockedwords.RssReaderBlockedWordsActivity
import com.vanniktech.feature.rssreader.preference.background.RssReaderBackgroundRefreshIntervalPreference
import com.vanniktech.feature.rssreader.preferences.ActionDuration
import java.io.File
import java.util.zip.ZipInputStream
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsAndCleanUpTest {

  /**
   * Kept as a string and loaded with Class.forName, so the test has no compile-time reference to
   * that activity class.
   */
  private val privacyPolicyActivity = "com.vanniktech.feature.legal.privacypolicy.PrivacyPolicyActivity"

  @Test
  fun settingsScreenShowsItsPreferencesAndOpensThePrivacyPolicy() {
    Robolectric.buildActivity(RssReaderSettingsActivity::class.java).setup().use { controller ->
      shadowOf(Looper.getMainLooper()).idle()
      val activity = controller.get()
      // The cast fails if no fragment is added under this tag or if it isn't a
      // PreferenceFragmentCompat.
      val fragment = activity.supportFragmentManager.findFragmentByTag("SettingsFragment") as PreferenceFragmentCompat

      val color = fragment.findPreference<Preference>("color") as ColorPreference
      // The colour preference must offer exactly one colour per AccentColor entry.
      assertEquals(AccentColor.entries.size, color.colors.size)
      val markAll = fragment.findPreference<CheckBoxPreference>("markAllItemAsReadVisible")!!
      // Nothing changed this setting beforehand, so a checked box means it is on by default.
      assertTrue(markAll.isChecked)
      assertTrue(markAll.title.toString().contains(activity.getString(R.string.rss_reader_mark_all_items_as_read)))

      fragment.findPreference<Preference>("preferencePrivacyPolicy")!!.performClick()
      // nextStartedActivity consumes the recorded intent, so it is read once and reused to build
      // the policy screen.
      val intent = shadowOf(activity).nextStartedActivity
      assertEquals(privacyPolicyActivity, intent.component!!.className)

      @Suppress("UNCHECKED_CAST")
      val activityClass = Class.forName(privacyPolicyActivity) as Class<Activity>
      Robolectric.buildActivity(activityClass, intent).setup().use { policy ->
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric's WebView shadow records the URL that was loaded rather than rendering it.
        val webView = policy.get().findViewById<WebView>(R.id.webView)
        val url = shadowOf(webView).lastLoadedUrl
        assertEquals("file:///android_asset/privacy_policy.html", url)
        // Strips the asset prefix to open the same page through AssetManager, then checks that it
        // contains the body element.
        val page = policy.get().assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().use { it.readText() }
        assertTrue(page.contains("id=\"body\""))
      }
    }
  }

  /**
   * Seeds items aged 30 days and 1 day and marks two of them read. A zero period must make
   * clean-up flag nothing. With 7 days, the worker must flag only old-read, since new-read is read
   * but only 1 day old and old-unread is old but unread.
   */
  @Test
  fun cleanUpWorkerDeletesOldReadItemsAndKeepsNewerOnesAndAZeroPeriodDeletesNothing() = runBlocking {
    val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
    val dependencies = application.dependencies.value
    val queries = dependencies.rssDatabase.database

    queries.channelQueries.insert(
      "channel-1", "https://example.com/feed.xml", "Example", "About examples", "https://example.com", null,
      null, null, null, "en", null, null, null, null, null, null, null,
    )
    val now = Clock.System.now()
    // Each age is subtracted from now and passed twice in the insert, so each row's age is fixed
    // when it is inserted.
    val ages = mapOf("old-read" to 30.days, "new-read" to 1.days, "old-unread" to 30.days)
    ages.forEach { (id, age) ->
      queries.itemQueries.insert(
        id, "channel-1", id, null, null, null, "https://example.com/$id", "guid-$id", now - age, null, null,
        now - age, null, null, null, null, null,
      )
    }
    // Only two ids are marked read; old-unread stays unread, so its age alone must not get it
    // flagged.
    queries.itemQueries.markAsRead(now, listOf("old-read", "new-read"))

    dependencies.settings.deleteReadItemsAfterDays = 0.days
    dependencies.performDatabaseCleanUp()
    // Clean-up sets the deleted column rather than removing rows; with a zero period even the
    // 30-day-old read item stays null.
    assertNull(queries.itemQueries.byId("old-read").executeAsOne().deleted)

    dependencies.settings.deleteReadItemsAfterDays = 7.days
    @Suppress("UNCHECKED_CAST")
    val workerClass = Class.forName("com.vanniktech.feature.rssreader.RssReaderDatabaseCleanUpWorker") as Class<ListenableWorker>
    val worker = TestListenableWorkerBuilder.from(application, workerClass).build() as CoroutineWorker
    assertEquals(ListenableWorker.Result.success(), worker.doWork())

    // All three ids remain as keys, so flagged rows are kept in the table and only their deleted
    // value changes.
    val deleted = queries.itemQueries.all().executeAsList().associate { it.id to it.deleted }
    assertNotNull(deleted["old-read"])
    assertNull(deleted["new-read"])
    assertNull(deleted["old-unread"])
    assertEquals(setOf("old-read", "new-read", "old-unread"), deleted.keys)
  }

  private fun idle() = shadowOf(Looper.getMainLooper()).idle()

  private fun settingsFragment(activity: RssReaderSettingsActivity) =
    activity.supportFragmentManager.findFragmentByTag("SettingsFragment") as PreferenceFragmentCompat

  /**
   * Depth-first search that checks the view itself before its children and returns the first
   * instance of the given type, or null when there is none.
   */
  private fun <T : View> find(view: View, type: Class<T>): T? = when {
    type.isInstance(view) -> type.cast(view)
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
    else -> null
  }

  /** A colour picked in the picker is saved, themes the app and restarts the main screen. */
  @Test
  fun pickingAColourSavesItAndRestartsTheMainScreen() {
    Robolectric.buildActivity(RssReaderSettingsActivity::class.java).setup().use { controller ->
      idle()
      val activity = controller.get()
      // The click starts the picker, which is then built from the captured intent.
      settingsFragment(activity).findPreference<Preference>("color")!!.performClick()
      val pickerIntent = shadowOf(activity).nextStartedActivity
      assertEquals(ColorPreferencePickerActivity::class.java.name, pickerIntent.component!!.className)

      Robolectric.buildActivity(ColorPreferencePickerActivity::class.java, pickerIntent).setup().use { picker ->
        idleUntil(20_000) { find(picker.get().window.decorView, ColorView::class.java) != null }
        // Clicks the first ColorView found depth first; the checks below expect that swatch to be
        // AccentColor.RED.
        find(picker.get().window.decorView, ColorView::class.java)!!.performClick()

        val red = AccentColor.RED.color
        // The pick must reach both the stored settings and the theme style's primary colour as
        // red's ARGB value.
        assertEquals(red, getDatabase(picker.get()).settings.color!!.argb)
        assertEquals(red, FeedLogger.dependencies(picker.get()).getThemeStyle(picker.get()).primary)
        val restart = shadowOf(picker.get()).nextStartedActivity
        assertEquals(RssReaderMainActivity::class.java.name, restart.component!!.className)
        // Together these flags start the main screen in a new task and clear the old one, so it
        // opens again with the new colour.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.flags)
      }
    }
  }

  /**
   * The backup export shares a zip of JSON files through the FileProvider; importing it (result 632)
   * into an empty database restores the channel and its items.
   */
  @Test
  fun backupExportAndImportRestoreChannelsAndItems() = runBlocking {
    // FileProvider caches its roots per process, so they are cleared before the export resolves
    // this test's cache directory.
    clearFileProviderRoots()
    Robolectric.buildActivity(RssReaderSettingsActivity::class.java).setup().use { controller ->
      idle()
      val activity = controller.get()
      val queries = getDatabase(activity).rssDatabase.database
      queries.channelQueries.insert(
        "channel-1", "https://example.com/feed.xml", "Example", "About examples", "https://example.com", null,
        null, null, null, "en", null, null, null, null, null, null, null,
      )
      for (index in 1..2) {
        queries.itemQueries.insert(
          "item-$index", "channel-1", "Title $index", null, null, null, "https://example.com/$index", "guid-$index",
          Clock.System.now(), null, null, null, null, null, null, null, null,
        )
      }

      // Export finishes after the click returns, so the test waits until a started activity is
      // recorded.
      settingsFragment(activity).findPreference<Preference>("preferenceExport")!!.performClick()
      idleUntil(20_000) { shadowOf(activity).peekNextStartedActivity() != null }
      // The started intent wraps another intent, and the zip's uri sits in that inner intent's
      // EXTRA_STREAM.
      @Suppress("DEPRECATION")
      val uri = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        .getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
      // Shared through the FileProvider; the test reads the file behind the uri (Robolectric can't close a provider's
      // file descriptor without --add-opens java.base/java.io).
      assertEquals("com.vanniktech.rssreader.fileprovider", uri.authority)
      // Drops the uri's first path segment, the provider root name, and resolves the rest under
      // cacheDir.
      val file = File(activity.cacheDir, uri.pathSegments.drop(1).joinToString("/"))
      val entries = ZipInputStream(file.inputStream()).use { zip -> generateSequence { zip.nextEntry }.map { it.name }.toList() }
      // Entry names and their order are compared exactly, so adding or reordering an exported file
      // breaks this check.
      assertEquals(listOf("directory.json", "item.json", "channel.json", "itemDownload.json", "preferences.json"), entries)

      // Items are deleted before channels, and the next line proves the database is empty before
      // the import refills it.
      queries.itemQueries.deleteAll()
      queries.channelQueries.deleteAll()
      assertTrue(queries.channelQueries.all().executeAsList().isEmpty() && queries.itemQueries.all().executeAsList().isEmpty())

      settingsFragment(activity).findPreference<Preference>("preferenceImport")!!.performClick()
      // The import preference must ask for a file with this request code; the result is then
      // delivered by hand, with the zip's file uri as its data.
      assertEquals(632, shadowOf(activity).nextStartedActivityForResult.requestCode)
      shadowOf(activity).callOnActivityResult(632, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
      // Import runs after the result is delivered, so the test polls until both items are back
      // before checking the titles.
      idleUntil(20_000) { queries.itemQueries.all().executeAsList().size == 2 }
      assertEquals(listOf("Example"), queries.channelQueries.all().executeAsList().map { it.title })
      assertEquals(setOf("Title 1", "Title 2"), queries.itemQueries.all().executeAsList().map { it.title }.toSet())
    }
  }

  /**
   * A free interval is stored and replaces the periodic "BackgroundRefresh" work; one below 30 minutes
   * needs premium or a rewarded ad: with the store unpaid, cancelling the upsell and the ad offer leaves the interval
   * unchanged, and watching the ad to the end applies it.
   */
  @Test
  fun changedRefreshIntervalReschedulesAndAGatedOneNeedsPremiumOrAnAd() {
    Robolectric.buildActivity(RssReaderSettingsActivity::class.java).setup().use { controller ->
      idle()
      val activity = controller.get()
      val settings = getDatabase(activity).settings
      // single fails unless exactly one unfinished work item exists under the unique name.
      fun work() = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("BackgroundRefresh").get().single { !it.state.isFinished }
      val before = work()
      val preference = settingsFragment(activity)
        .findPreference<RssReaderBackgroundRefreshIntervalPreference>("RssReaderBackgroundRefreshIntervalPreference")!!

      // Two hours passes without a gate: it is stored at once and the periodic work is replaced,
      // which gives a new id with a 2-hour repeat interval.
      preference.onActionSelected(ActionDuration(2.hours.inWholeMilliseconds, false))
      idle()
      assertEquals(2.hours, settings.backgroundRefreshInterval)
      val after = work()
      assertNotEquals(before.id, after.id)
      assertEquals(2.hours.inWholeMilliseconds, after.periodicityInfo!!.repeatIntervalMillis)

      // Waits for a showing AlertDialog that contains the text, asserts it, presses the given
      // button and idles so the button's handler runs.
      fun answerDialogShowing(text: String, button: Int) {
        idleUntil(20_000) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.let { text in texts(it.window!!.decorView) } == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(text in texts(dialog.window!!.decorView))
        dialog.getButton(button).performClick()
        idle()
      }
      // Unpaid: cancelling the upsell and then the ad offer leaves the interval and the work as they were.
      preference.onActionSelected(ActionDuration(5.minutes.inWholeMilliseconds, false))
      // Five minutes is gated, so the premium upsell appears first, and declining it leads to the
      // ad offer.
      answerDialogShowing(activity.getString(R.string.get_premium), DialogInterface.BUTTON_NEGATIVE)
      answerDialogShowing(activity.getString(R.string.unlock_feature_via_ad_title), DialogInterface.BUTTON_NEGATIVE)
      // After both refusals the interval stays at 2 hours and the work id is unchanged, so nothing
      // was rescheduled.
      assertEquals(2.hours, settings.backgroundRefreshInterval)
      assertEquals(after.id, work().id)

      // Watching the rewarded ad to the end applies it.
      preference.onActionSelected(ActionDuration(5.minutes.inWholeMilliseconds, false))
      answerDialogShowing(activity.getString(R.string.get_premium), DialogInterface.BUTTON_NEGATIVE)
      answerDialogShowing(activity.getString(R.string.unlock_feature_via_ad_title), DialogInterface.BUTTON_POSITIVE)
      // Accepting the offer shows a placeholder ad dialog whose texts include "Ad".
      idleUntil(20_000) { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { "Ad" in texts(it.window!!.decorView) } == true }
      // Advances the main looper's clock by the placeholder ad's length so the ad runs to its end,
      // after which the 5-minute interval is stored.
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ads.PlaceholderAd.DURATION_MS))
      assertEquals(5.minutes, settings.backgroundRefreshInterval)
    }
  }

  /**
   * A word added on the blocked-words screen (opened from its preference) hides the items whose title or
   * description contains it, ignoring case; tapping the word removes it and the item shows again.
   */
  @Test
  fun blockedWordHidesMatchingItemsUntilRemoved() {
    // Sets up Picasso's content provider under this authority before any screen is built.
    Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java, "com.vanniktech.rssreader.com.squareup.picasso")
    val queries = ApplicationProvider.getApplicationContext<RssReaderApplication>().dependencies.value.rssDatabase.database
    runBlocking {
      queries.channelQueries.insert(
        "channel-1", "https://example.com/feed.xml", "Example", null, "https://example.com", null,
        null, null, null, "en", null, null, null, null, null, null, null,
      )
      // The first item's title and description hold "About Cats" with a capital C and the second's
      // "About dogs", so the lowercase word "cats" must match regardless of case.
      listOf("Title 1" to "About Cats", "Title 2" to "About dogs").forEachIndexed { index, (title, text) ->
        queries.itemQueries.insert(
          "item-$index", "channel-1", title, null, text, text, "https://example.com/$index", "guid-$index",
          Clock.System.now(), null, RssEnclosures(), null, null, null, null, null, null,
        )
      }
    }

    Robolectric.buildActivity(RssReaderSettingsActivity::class.java).setup().use { settings ->
      idle()
      settingsFragment(settings.get()).findPreference<Preference>("RssReaderBlockedWords")!!.performClick()
      val intent = shadowOf(settings.get()).nextStartedActivity
      assertEquals(RssReaderBlockedWordsActivity::class.java.name, intent.component!!.className)

      Robolectric.buildActivity(RssReaderBlockedWordsActivity::class.java, intent).setup().use { blockedWords ->
        val screen = blockedWords.get().window.decorView
        // The floating button opens a dialog with a text field, and its positive button adds the
        // typed word.
        screen.findViewById<View>(R.id.fab)!!.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        find(dialog.window!!.decorView, EditText::class.java)!!.setText("cats")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("word listed") { layOut(screen); "cats" in texts(screen) }

        // The main screen is built after the word is stored and stays open while the word is
        // removed.
        Robolectric.buildActivity(RssReaderMainActivity::class.java).setup().use { main ->
          val list = main.get().binding.list
          waitFor("Title 1 hidden") { layOut(main.get().window.decorView); texts(list).let { "Title 2" in it && "Title 1" !in it } }

          // The word's row is a TextView child of the words list; tapping it removes the word, and
          // the open main screen must then show Title 1 again.
          find(screen, RecyclerView::class.java)!!.let { words -> (0 until words.childCount).map { words.getChildAt(it) } }
            .single { (it as? TextView)?.text.toString() == "cats" }.performClick()
          waitFor("Title 1 shown again") { layOut(main.get().window.decorView); texts(list).containsAll(listOf("Title 1", "Title 2")) }
          // The table is empty afterwards, so the tap deleted the word rather than only hiding it.
          assertTrue(queries.blockedWordQueries.selectAll().executeAsList().isEmpty())
        }
      }
    }
  }

  /** Tapping Contact starts the email chooser, tapping Night mode changes it, and two rows read right. */
  @Test
  fun contactAndNightModeRowsAnswerATapAndRowsReadRight() {
    clearFileProviderRoots()
    Robolectric.buildActivity(RssReaderSettingsActivity::class.java).setup().use { controller ->
      idle()
      val activity = controller.get()
      // Scrolls the preference into view so its row is bound, finds that row by its title, and
      // requires it to be clickable.
      fun row(key: String, title: String): View {
        settingsFragment(activity).scrollToPreference(key)
        return findRow(activity, title)!!.also { assertTrue(it.isClickable) }
      }
      row("preferenceContact", activity.getString(R.string.preferences_about_contact)).performClick()
      // Only the chooser action is checked, not the intent it wraps.
      assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).nextStartedActivity.action)

      val nightMode = activity.getString(R.string.preferences_night_mode)
      row("preferenceNightMode2", nightMode).performClick()
      idle()
      // The night-mode dialog holds a RecyclerView, and the row containing the "no" text is
      // tapped.
      val sheet = find(layOut(ShadowDialog.getLatestDialog().window!!.decorView), RecyclerView::class.java)!!
      (0 until sheet.childCount).map { sheet.getChildAt(it) }.single { activity.getString(R.string.no) in texts(it) }.performClick()
      idle()
      // The choice is stored as NightMode.NO, and the row then shows it again after a fresh
      // lookup.
      assertEquals(NightMode.NO, getDatabase(activity).settings.nightMode)
      assertTrue(activity.getString(R.string.no) in texts(row("preferenceNightMode2", nightMode)))

      assertTrue("∞" in texts(row("descriptionMaxLines", activity.getString(R.string.rss_reader_description_max_lines))))
      // Looked up only to assert that the row exists and is clickable; the title must match
      // exactly, including its quotes.
      row("markAllItemAsReadVisible", "Show \"Mark all items as read\" button")
    }
  }

  /** A database of version 1, from before blocked words, gains their table when the app's schema opens it. */
  @Test
  fun versionOneDatabaseGainsTheBlockedWordTable() = runBlocking {
    // SQLiteOpenHelper, which AndroidSqliteDriver uses, upgrades a database from its stored
    // version to the schema's version, so opening old.db runs the migrations from version 1.
    val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
    // The database is created through the platform API with only its version set to 1, so the
    // blocked-word table can only come from the upgrade.
    application.openOrCreateDatabase("old.db", 0, null).use { it.version = 1 }
    val queries = BlockedWordQueries(AndroidSqliteDriver(RssReaderQueries.Schema.synchronous(), application, "old.db"))
    // The insert and select succeed only if the migration created the table.
    queries.insert("cats")
    assertEquals(listOf("cats"), queries.selectAll().executeAsList().map { it.word })
  }
}

package com.vanniktech.rssreader

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import androidx.preference.CheckBoxPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import app.rssreader.ui.AccentColor
import com.vanniktech.feature.preferences.ColorPreference
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsAndCleanUpTest {

  private val privacyPolicyActivity = "com.vanniktech.feature.legal.privacypolicy.PrivacyPolicyActivity"

  @Test
  fun settingsScreenShowsItsPreferencesAndOpensThePrivacyPolicy() {
    Robolectric.buildActivity(RssReaderSettingsActivity::class.java).setup().use { controller ->
      shadowOf(Looper.getMainLooper()).idle()
      val activity = controller.get()
      val fragment = activity.supportFragmentManager.findFragmentByTag("SettingsFragment") as PreferenceFragmentCompat

      val color = fragment.findPreference<Preference>("color") as ColorPreference
      assertEquals(AccentColor.entries.size, color.colors.size)
      val markAll = fragment.findPreference<CheckBoxPreference>("markAllItemAsReadVisible")!!
      assertTrue(markAll.isChecked)
      assertTrue(markAll.title.toString().contains(activity.getString(R.string.rss_reader_mark_all_items_as_read)))

      fragment.findPreference<Preference>("preferencePrivacyPolicy")!!.performClick()
      val intent = shadowOf(activity).nextStartedActivity
      assertEquals(privacyPolicyActivity, intent.component!!.className)

      @Suppress("UNCHECKED_CAST")
      val activityClass = Class.forName(privacyPolicyActivity) as Class<Activity>
      Robolectric.buildActivity(activityClass, intent).setup().use { policy ->
        shadowOf(Looper.getMainLooper()).idle()
        val webView = policy.get().findViewById<WebView>(R.id.webView)
        val url = shadowOf(webView).lastLoadedUrl
        assertEquals("file:///android_asset/privacy_policy.html", url)
        val page = policy.get().assets.open(url.removePrefix("file:///android_asset/")).bufferedReader().use { it.readText() }
        assertTrue(page.contains("id=\"body\""))
      }
    }
  }

  @Test
  fun cleanUpWorkerDeletesOldReadItemsAndKeepsNewerOnes() = runBlocking {
    val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
    val dependencies = application.dependencies.value
    val queries = dependencies.rssDatabase.database
    dependencies.settings.deleteReadItemsAfterDays = 7.days

    queries.channelQueries.insert(
      "channel-1", "https://example.com/feed.xml", "Example", "About examples", "https://example.com", null,
      null, null, null, "en", null, null, null, null, null, null, null,
    )
    val now = Clock.System.now()
    val ages = mapOf("old-read" to 30.days, "new-read" to 1.days, "old-unread" to 30.days)
    ages.forEach { (id, age) ->
      queries.itemQueries.insert(
        id, "channel-1", id, null, null, null, "https://example.com/$id", "guid-$id", now - age, null, null,
        now - age, null, null, null, null, null,
      )
    }
    queries.itemQueries.markAsRead(now, listOf("old-read", "new-read"))

    @Suppress("UNCHECKED_CAST")
    val workerClass = Class.forName("com.vanniktech.feature.rssreader.RssReaderDatabaseCleanUpWorker") as Class<ListenableWorker>
    val worker = TestListenableWorkerBuilder.from(application, workerClass).build() as CoroutineWorker
    assertEquals(ListenableWorker.Result.success(), worker.doWork())

    val deleted = queries.itemQueries.all().executeAsList().associate { it.id to it.deleted }
    assertNotNull(deleted["old-read"])
    assertNull(deleted["new-read"])
    assertNull(deleted["old-unread"])
    assertEquals(setOf("old-read", "new-read", "old-unread"), deleted.keys)
  }

  @Test
  fun cleanUpWithAZeroPeriodDeletesNothing() = runBlocking {
    val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
    val dependencies = application.dependencies.value
    val queries = dependencies.rssDatabase.database
    dependencies.settings.deleteReadItemsAfterDays = 0.days

    queries.channelQueries.insert(
      "channel-1", "https://example.com/feed.xml", "Example", "About examples", "https://example.com", null,
      null, null, null, "en", null, null, null, null, null, null, null,
    )
    val old = Clock.System.now() - 30.days
    queries.itemQueries.insert(
      "old-read", "channel-1", "old-read", null, null, null, "https://example.com/1", "guid-1", old, null, null,
      old, null, null, null, null, null,
    )
    queries.itemQueries.markAsRead(Clock.System.now(), listOf("old-read"))

    dependencies.performDatabaseCleanUp()

    assertNull(queries.itemQueries.byId("old-read").executeAsOne().deleted)
  }
}

package com.vanniktech.feature.rssreader

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import app.rssreader.Directory
import app.rssreader.createDirectory
import app.schedule.Cron
import com.vanniktech.feature.rssreader.preference.background.RssReaderNotificationCronActivity
import com.vanniktech.rssreader.R
import com.vanniktech.rssreader.RssReaderApplication
import com.vanniktech.rssreader.RssReaderSettingsActivity
import com.vanniktech.rssreader.offMain
import com.vanniktech.ui.CronView
import java.time.DayOfWeek
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.TemporalAdjusters
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Items stored by the background refresh are handed to the local notifications
 * (RssReaderApplication.refresh), whose WorkManager work posts them, at once or at the next time
 * of the notification cron.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
  private val server = MockWebServer().apply {
    dispatcher = object : Dispatcher() {
      override fun dispatch(request: RecordedRequest) = when (request.requestUrl?.encodedPath) {
        "/feed.rss" -> MockResponse().setHeader("Content-Type", "application/rss+xml").setBody(
          """<?xml version="1.0" encoding="UTF-8"?><rss version="2.0"><channel><title>Local RSS</title><link>https://example.com/</link>
            <item><title>First post</title><link>https://example.com/1</link><guid>rss-1-${request.requestUrl?.query}</guid></item>
            <item><title>Second post</title><link>https://example.com/2</link><guid>rss-2-${request.requestUrl?.query}</guid></item>
          </channel></rss>""",
        )
        else -> MockResponse().setResponseCode(404)
      }
    }
    start()
  }
  private val application = ApplicationProvider.getApplicationContext<RssReaderApplication>()
  private val dependencies = application.dependencies.value
  private val notificationManager = application.getSystemService(NotificationManager::class.java)!!

  @Before fun setUp() {
    // The work the application scheduled at start stays out of the way; new work goes to the test WorkManager.
    WorkManager.getInstance(application).cancelAllWork()
    WorkManagerTestInitHelper.initializeTestWorkManager(application)
  }

  @After fun tearDown() {
    server.shutdown()
    WorkManagerImpl.setDelegate(null)
  }

  /** Subscribes the feed in each of the [groups] and runs the background refresh, which stores its two items in each. */
  private fun storeNewItems(vararg groups: String = arrayOf("News")): Directory {
    val directory = runBlocking {
      groups.map { group ->
        dependencies.rssDatabase.createDirectory(null, null, group, null).also {
          dependencies.rssDatabase.database.channelQueries.insert(
            "channel-$group", server.url("/feed.rss?$group").toString(), "Local RSS", null, "https://example.com/", null, null, null, null, null, null, null,
            it.id, null, null, null, null,
          )
        }
      }.first()
    }
    val worker = TestListenableWorkerBuilder.from(application, RssReaderBackgroundRefreshWorker::class.java).build()
    // The notifications are scheduled on the main thread once the items are stored.
    assertEquals(ListenableWorker.Result.success(), offMain { worker.doWork() })
    return directory
  }

  private fun scheduledWork(): WorkInfo? = WorkManager.getInstance(application).getWorkInfosByTag("LocalNotification").get()
    .singleOrNull { it.state == WorkInfo.State.ENQUEUED }

  /** Lets the one pending notification work run, as when its delay has passed. */
  private fun runScheduledWork() = WorkManagerTestInitHelper.getTestDriver(application)!!.setInitialDelayMet(scheduledWork()!!.id)

  /** Runs the app's daily Notifications worker: another pass over the new items. */
  private fun runNotificationsWorker() =
    offMain { TestListenableWorkerBuilder.from(application, RssReaderNotificationsWorker::class.java).build().doWork() }

  @Test
  fun newItemsOfOneGroupArePostedAsOneNotificationInTheGroupsChannel() {
    val directory = storeNewItems()

    runScheduledWork()

    val posted = shadowOf(notificationManager).allNotifications.single()
    assertEquals(directory.id, posted.channelId)
    assertEquals("News", notificationManager.getNotificationChannel(directory.id).name)
    assertEquals("News", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    assertEquals(setOf("First post", "Second post"), posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().lines().toSet())
  }

  /** A second pass before the work ran keeps the items pending; once shown they count as notified. */
  @Test
  fun newItemsStillPendingWhenASecondPassRunsArePostedOnceItsWorkRuns() {
    storeNewItems()
    runNotificationsWorker()

    runScheduledWork()

    val posted = shadowOf(notificationManager).allNotifications.single()
    assertEquals(setOf("First post", "Second post"), posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString().lines().toSet())
    runNotificationsWorker()
    assertEquals(null, scheduledWork())
  }

  /** With two groups the "N new items" notification is the group's summary. */
  @Test
  fun newItemsOfTwoGroupsArePostedUnderAGroupSummary() {
    storeNewItems("News", "Sports")

    runScheduledWork()

    val (summaries, posted) = shadowOf(notificationManager).allNotifications.partition { it.flags and Notification.FLAG_GROUP_SUMMARY != 0 }
    assertEquals("4 new items", summaries.single().extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    assertEquals(setOf("News", "Sports"), posted.map { it.extras.getCharSequence(Notification.EXTRA_TITLE).toString() }.toSet())
  }

  @Test
  fun aWeekdayCronIsShownOnItsScreenAndNewItemsWaitForItsNextTime() {
    dependencies.settings.notificationCron = Cron.parse("30 8 * * 3")
    // The screen is opened from its preference in the settings.
    val intent = Robolectric.buildActivity(RssReaderSettingsActivity::class.java).setup().use { settings ->
      shadowOf(Looper.getMainLooper()).idle()
      val fragment = settings.get().supportFragmentManager.findFragmentByTag("SettingsFragment") as PreferenceFragmentCompat
      fragment.findPreference<Preference>("notificationCron")!!.performClick()
      shadowOf(settings.get()).nextStartedActivity
    }
    assertEquals(RssReaderNotificationCronActivity::class.java.name, intent.component!!.className)
    Robolectric.buildActivity(RssReaderNotificationCronActivity::class.java, intent).setup().use { controller ->
      val cronView = controller.get().findViewById<CronView>(R.id.cronView)!!
      assertTrue(cronView.binding.weekly.isChecked)
      assertTrue(cronView.binding.wednesday.isChecked)
      assertFalse(cronView.binding.monday.isChecked)
      val shownTime = LocalTime.of(8, 30).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
      assertEquals(shownTime, cronView.binding.time.binding.value.text.toString())
    }

    storeNewItems()

    // Next Wednesday 08:30 in the device's zone (today if that is still ahead).
    val now = ZonedDateTime.now()
    val thisWeek = now.with(TemporalAdjusters.nextOrSame(DayOfWeek.WEDNESDAY)).with(LocalTime.of(8, 30))
    val expected = if (thisWeek.isAfter(now)) thisWeek else thisWeek.plusWeeks(1)
    val delay = scheduledWork()!!.initialDelayMillis
    assertEquals(expected.toInstant().toEpochMilli().toDouble(), (System.currentTimeMillis() + delay).toDouble(), 60_000.0)
    assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
  }
}

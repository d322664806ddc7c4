/*
 * Performs one deferred action chosen by i, casting o and x to the types that action needs, so a
 * mismatched pair fails with a ClassCastException. Action 4 sets a chip's close icon. Action 5
 * clears and reschedules local notifications through WorkManager and deletes listed notification
 * channels. Actions 6 and 7 unregister listeners, and any other i does nothing.
 */
package app.dispatch2

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.drawerlayout.widget.DrawerLayout
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.ads.AdUtils
import app.notifications.LocalNotifications
import app.picasso.BitmapRequest
import app.files.DirectoryType
import app.util.sha1
import app.settings.FeedLogger
import com.google.android.material.chip.Chip
import com.vanniktech.feature.notifications.LocalNotificationsSummary
import com.vanniktech.feature.notifications.LocalNotificationsWorker
import com.vanniktech.feature.notifications.initializeLocalNotifications
import com.vanniktech.feature.notifications.localNotificationsJson
import com.vanniktech.rssreader.RssReaderMainActivity
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds

/**
 * Runs the deferred action selected by [i] with the arguments [o] and [x].
 */
class DispatchRunnable(
  val i: Int,
  val o: Any,
  val x: Any
) : Runnable {
  override fun run() {
    when (i) {
      4 -> {
        val chip = o as Chip
        val bitmapRequest = x as BitmapRequest
        val context = chip.context
        val bitmap = bitmapRequest.bitmap
        // When the request holds no bitmap the placeholder is used; otherwise the bitmap is
        // wrapped in a drawable built with the chip's resources.
        AdUtils.setChipCloseIcon(
          chip,
          if (bitmap == null) bitmapRequest.placeholder else BitmapDrawable(context.resources, bitmap)
        )
      }

      5 -> {
        val context = o as Context
        val localNotifications = x as LocalNotifications
        initializeLocalNotifications(context.applicationContext)
        val workManager = WorkManager.getInstance(context)
        // Earlier work with this tag is cancelled before rescheduling, and each new request gets
        // the same tag, so a later run cancels it too.
        workManager.cancelAllWorkByTag("LocalNotification")
        val file = context.filesDir.resolve("local-notifications")
        // Deleting and recreating the directory drops schedule files from earlier runs before new
        // ones are written into it.
        file.deleteRecursively()
        file.mkdirs()
        val localNotificationsIds = localNotifications.idsToCancel
        if (localNotificationsIds.isNotEmpty()) {
          FeedLogger.logger(context).debug(
              "LocalNotification",
              "Cancelling: ${localNotificationsIds.joinToString()}"
          )
          localNotificationsIds.forEach {
            val notificationManager =
              context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(it)
          }
        }
        // Sorting by scheduledAt makes the log and the enqueue order follow time order.
        val localNotificationsToSchedule = localNotifications.toSchedule.sortedBy { it.scheduledAt }
        if (localNotificationsToSchedule.isNotEmpty()) {
          FeedLogger.logger(context).debug(
              "LocalNotification",
              "Scheduling: ${localNotificationsToSchedule.joinToString { it.describe() }}"
          )
          localNotificationsToSchedule.forEach { localNotification ->
            val notificationId =
              (localNotification.identifiers + listOfNotNull(localNotification.extraIdentifier))
                .joinToString(separator = "") { it.toString() }
            try {
              val schedule = localNotificationsJson.encodeToString(
                  LocalNotificationsSummary.serializer(),
                  localNotification
              )
              // The serialized notification goes into a file; if that fails it is passed inline.
              val fileName = runCatching {
                // The file name hashes the work name, so the same notification always writes to
                // the same file.
                val name = DirectoryType.JSON.fileName(sha1(notificationId))
                file.resolve(name).writeText(schedule)
                name
              }.getOrNull()
              // The worker gets either the file name or, if writing the file failed, the whole
              // JSON under a different key.
              val inputData = if (fileName == null) workDataOf(
                "local_notifications_summary" to schedule
              ) else workDataOf("local_notification_file_name" to fileName)
              // The delay never drops below one second: a time already 5 seconds past and one 200
              // milliseconds ahead both give 1s.
              val delay = (localNotification.scheduledAt - FeedLogger.dependencies(context).clock.now())
                .coerceAtLeast(1.seconds)
              val workRequest = OneTimeWorkRequest.Builder(LocalNotificationsWorker::class.java)
                .setInitialDelay(delay.inWholeMilliseconds, TimeUnit.MILLISECONDS)
                .setConstraints(Constraints.NONE)
                .setInputData(inputData)
                .addTag("LocalNotification")
                .build()
              FeedLogger.logger(context).info("LocalNotification", "Scheduling in $delay -> ${localNotification.describe()}")
              // With REPLACE, a pending request with the same name is dropped in favour of this
              // one.
              workManager.enqueueUniqueWork(notificationId, ExistingWorkPolicy.REPLACE, workRequest)
            } catch (e: Throwable) {
              // A failure here is logged, and the loop moves on to the next notification.
              FeedLogger.logger(context).error(
                  "LocalNotification",
                  "Failed to schedule with id: $notificationId",
                  e
              )
            }
          }
        }
        //  De-register notification channels, except LeakCanary's and the default one.
        val notificationManager =
          context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationChannelIds = localNotifications.channelIds
          .filterNot { it.startsWith("LEAKCANARY_") }
          .filterNot { it == "miscellaneous" }
        // Notification channels exist only from Android O, so older versions skip deletion.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationChannelIds.isNotEmpty()) {
          FeedLogger.logger(context).debug(
              "LocalNotification",
              "Deleting notification channels: ${notificationChannelIds.joinToString()}"
          )
          notificationChannelIds.forEach {
            try {
              // Each deletion has its own try, so one failing channel does not stop the rest.
              notificationManager.deleteNotificationChannel(it)
            } catch (e: Throwable) {
              FeedLogger.logger(context).error(
                  "LocalNotification", "Can't delete channel $it", e
              )
            }
          }
        }
      }
      // Branches 6 and 7 detach listener x from the preferences o or from the activity's drawer
      // layout.
      6 -> (o as SharedPreferences).unregisterOnSharedPreferenceChangeListener(
          x as SharedPreferences.OnSharedPreferenceChangeListener
      )
      7 -> (o as RssReaderMainActivity).binding.drawerLayout.removeDrawerListener(
          x as DrawerLayout.DrawerListener
      )
    }
  }
}

/*
 * A background job that reads a local notifications summary from its input data and posts each
 * notification plus an optional group summary. It then tells the database helper that the batch
 * scheduled at a given time was notified. The summary is read first from a JSON file named in the
 * input, which is deleted after reading, and otherwise from JSON carried directly in the input.
 * Before posting, each distinct channel is created or renamed on Android O and later. The job
 * returns success whether or not a summary could be read.
 */
package com.vanniktech.feature.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.vanniktech.rssreader.R
import app.rssreader.getDatabase
import app.core.CoreApplication
import app.settings.FeedLogger
import app.functions.toNotification

internal class LocalNotificationsWorker(
  context: Context,
  workerParams: WorkerParameters,
) : Worker(context, workerParams) {
  override fun doWork(): Result {
    val localNotificationsSummary = run {
      val fileName = inputData.getString("local_notification_file_name")

      if (fileName != null) {
        val context = applicationContext

        val folder = context.filesDir.resolve("local-notifications")
        val file = folder.resolve(fileName)

        // A missing or malformed file makes runCatching yield null instead of throwing. The file
        // is still deleted, and the inline JSON below is then tried.
        val summary = runCatching {
          localNotificationsJson.decodeFromString(LocalNotificationsSummary.serializer(), file.readText())
        }.getOrNull()

        file.delete()

        if (summary != null) {
          return@run summary
        }
      }

      inputData.getString("local_notifications_summary")?.let { data ->
        runCatching {
          localNotificationsJson.decodeFromString(LocalNotificationsSummary.serializer(), data)
        }.getOrNull()
      }
    }

    if (localNotificationsSummary != null) {
      val context = applicationContext
      val applicationContext = applicationContext

      FeedLogger.logger(context).info("LocalNotification", "Showing $localNotificationsSummary")
      (applicationContext as CoreApplication).track(localNotificationsSummary.summaryText())

      val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
      val channelsFromNotifications = localNotificationsSummary.notifications.map { it.channel }
      val summary = localNotificationsSummary.summary
      val channelsSummary = summary?.channel
      // distinctBy keeps the first occurrence of each id. So when the summary and a notification
      // share a channel id, the summary's name and vibration setting are used; for example, ids a,
      // a, b are set up as a then b.
      val channelsIncludingSummary = listOfNotNull(channelsSummary) + channelsFromNotifications

      channelsIncludingSummary.distinctBy { it.id }.forEach { channel ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          var notificationChannel = notificationManager.getNotificationChannel(channel.id)
          val channelName = channel.name

          if (notificationChannel == null) {
            notificationChannel = NotificationChannel(channel.id, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.enableVibration(channel.enableVibration)

            notificationManager.createNotificationChannel(notificationChannel)
          } else {
            notificationChannel.name = channelName
            // Renaming only takes effect once the channel is registered again.
            notificationManager.createNotificationChannel(notificationChannel)
          }
        }
      }

      localNotificationsSummary.notifications.forEach { localNotification ->
        val notificationId = localNotification.id
        // True only when a group summary exists and exactly one notification is posted. With no
        // summary it stays false, even for a single notification.
        val hasOnlyOneNotification = summary != null && localNotificationsSummary.notifications.size == 1

        notificationManager.notify(
          notificationId,
          localNotification.toNotification(context, R.drawable.rss_reader_ic_notification, hasOnlyOneNotification),
        )
      }

      // The group summary is posted after its child notifications.
      summary?.let { summaryNotification ->
        notificationManager.notify(
          summaryNotification.id,
          summaryNotification.toNotification(context, R.drawable.rss_reader_ic_notification, true, groupSummary = true),
        )
      }
      getDatabase(applicationContext).notificationsHelper.notified(localNotificationsSummary.scheduledAt)
    }

    return Result.success()
  }
}

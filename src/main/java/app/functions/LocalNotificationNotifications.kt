package app.functions

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat
import com.vanniktech.feature.notifications.LocalNotification

/**
 * Builds the Android notification of this [LocalNotification] in its channel, with [smallIcon].
 * With [groupAlertSummary] only the group's summary makes a sound, so a group of new items alerts
 * once; with [groupSummary] it is the group's summary. The deep link and each action open their link in this app.
 */
fun LocalNotification.toNotification(context: Context, @DrawableRes smallIcon: Int, groupAlertSummary: Boolean, groupSummary: Boolean = false): Notification {
  val builder = NotificationCompat.Builder(context, channel.id)
    .setSmallIcon(smallIcon)
    .setContentTitle(title)
    .setContentText(text)
    .setStyle(NotificationCompat.BigTextStyle().bigText(text))
    .setAutoCancel(autoCancel)
    .setPriority(priority.value)
    .setWhen(scheduledAt.toEpochMilliseconds())
    .setShowWhen(true)
    .setSilent(silent)
    .setNumber(notificationCount)
    .setGroup(group)
    .setGroupSummary(groupSummary)
    .setGroupAlertBehavior(if (groupAlertSummary) NotificationCompat.GROUP_ALERT_SUMMARY else NotificationCompat.GROUP_ALERT_ALL)

  deepLink?.let { builder.setContentIntent(context.deepLinkIntent(it, id)) }

  actions.forEachIndexed { index, action ->
    builder.addAction(0, action.title, context.deepLinkIntent(action.deepLink, id * 31 + index + 1))
  }

  imageFilePath
    ?.let { BitmapFactory.decodeFile(it) }
    ?.let { bitmap ->
      builder.setLargeIcon(bitmap)
      builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(text))
    }

  return builder.build()
}

private fun Context.deepLinkIntent(deepLink: String, requestCode: Int): PendingIntent = PendingIntent.getActivity(
  this,
  requestCode,
  Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(packageName),
  PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
)

package app.notifications

import com.vanniktech.feature.notifications.LocalNotificationsSummary

/**
 * One scheduling pass of local notifications (app.dispatch2.DispatchRunnable kind 5): the
 * notification ids to cancel, the summaries to schedule and the notification channel ids to delete.
 */
data class LocalNotifications(
  val idsToCancel: List<Int>,
  val toSchedule: List<LocalNotificationsSummary>,
  val channelIds: List<String>,
)

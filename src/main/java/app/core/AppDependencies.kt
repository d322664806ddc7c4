package app.core

import app.notifications.LocalNotifications
import app.preferences.Settings
import app.rssreader.ReaderSettings
import app.rssreader.RssReaderPreferences
import app.rssreader.RssReaderQueries
import com.vanniktech.feature.notifications.LocalNotification
import com.vanniktech.feature.notifications.LocalNotificationChannel
import com.vanniktech.feature.notifications.LocalNotificationsSummary
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import rssreader.schema.RssReaderQueryWrapper

class AppDependencies(
  database: RssReaderQueryWrapper,
  store: RssReaderPreferences,
  settings: Settings,
  clock: Clock,
  logger: LogScope
) {
  /**
   * The constructor arguments are exposed under the supertypes the rest of the app uses.
   */
  val database: RssReaderQueries = database
  val store: ReaderSettings = store
  val settings: Settings = settings
  val clock: Clock = clock
  val logger: LogScope = logger

  val dateFormatter: LogScope = LogScope.Default

  /**
   * The notifications of the unread items stored since the last ones were shown ([notified]): one per group, or
   * per channel without a group, in a notification channel of its own, or with one notification
   * per group or channel off a single one in "background-refresh" ([backgroundRefreshName]). They
   * are shown at the next time of the notification cron, right away without one, and two or more
   * get a summary. Notifications of groups without unread items are cancelled, and notification
   * channels no group uses any more deleted. The state lives in [settings].
   */
  fun localNotifications(backgroundRefreshName: String): LocalNotifications {
    val now = clock.now()
    val notifiedUntil = Instant.fromEpochMilliseconds(settings.getLong("notified_until", 0L))
    val timeZone = TimeZone.currentSystemDefault()
    val scheduledAt = store.notificationCron?.next(now.toLocalDateTime(timeZone))?.toInstant(timeZone) ?: now

    val channels = database.channelQueries.channelDirectoryStatistics().executeAsList()
    // The notification channel (id and name) of each feed channel.
    val channelOf = channels.associate { channel ->
      channel.channelId to when {
        store.oneNotificationPerGroupOrChannel ->
          LocalNotificationChannel(channel.directoryId ?: channel.channelId, channel.directoryName ?: channel.channelTitle)
        else -> LocalNotificationChannel("background-refresh", backgroundRefreshName)
      }
    }
    // The titles of the new items, by notification channel.
    val newItems = database.itemQueries.unreadCreatedAfter(notifiedUntil) { channelId, title -> channelId to title }.executeAsList()
      .groupBy({ channelOf.getValue(it.first) }, { it.second })
    val notifications = newItems.map { (channel, titles) ->
      LocalNotification(
        channel, channel.id.hashCode(), channel.name, titles.filterNotNull().joinToString(separator = "\n"), true, null,
        scheduledAt, group = "new-items", notificationCount = titles.size,
      )
    }
    val count = newItems.values.sumOf { it.size }
    val summary = if (notifications.size > 1) {
      LocalNotification(
        LocalNotificationChannel("background-refresh", backgroundRefreshName), "new-items".hashCode(),
        pluralize("%d new item", count.toLong(), "%d new items"), notifications.joinToString { it.title }, true, null,
        scheduledAt, group = "new-items", notificationCount = count,
      )
    } else {
      null
    }

    val channelIds = channelOf.values.map { it.id }.toSet() + "background-refresh"
    val previousChannelIds = settings.getStringOrNull("channel_ids")?.split(",").orEmpty()
    settings.putString("channel_ids", channelIds.joinToString(separator = ","))
    logger.info("LocalNotification", "$count new items since $notifiedUntil, shown at $scheduledAt")
    return LocalNotifications(
      idsToCancel = channels.groupBy { channelOf.getValue(it.channelId).id }
        .filterValues { group -> group.all { it.unreadCount == 0L } }
        .keys.map { it.hashCode() },
      toSchedule = listOf(LocalNotificationsSummary(notifications, scheduledAt, summary)).filter { it.notifications.isNotEmpty() },
      channelIds = previousChannelIds - channelIds,
    )
  }

  /** The items of the notifications scheduled at [scheduledAt] count as notified: their work has shown them. */
  fun notified(scheduledAt: Instant) = settings.putLong("notified_until", scheduledAt.toEpochMilliseconds())

  companion object {
    /**
     * Only a number of exactly 1 picks the singular; 0 and negative numbers pick the plural. The
     * number is passed on to the format.
     */
    @JvmStatic
    fun pluralize(
      singular: String,
      number: Long,
      plural: String
    ): String = String.format(if (number == 1L) singular else plural, number)
  }
}

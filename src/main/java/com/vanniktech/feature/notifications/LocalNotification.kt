/*
 * Holds one scheduled local notification as a serializable value: its channel, id, content, deep
 * link, schedule instant and optional display extras. SerialName fixes each property's snake_case
 * key, and properties that have defaults may be missing from decoded input.
 */
package com.vanniktech.feature.notifications

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable public data class LocalNotification(
  @SerialName(value = "channel")
  public val channel: LocalNotificationChannel,
  @SerialName(value = "id")
  public val id: Int,
  @SerialName(value = "title")
  public val title: String,
  @SerialName(value = "text")
  public val text: String?,
  @SerialName(value = "auto_cancel")
  public val autoCancel: Boolean,
  @SerialName(value = "deep_link")
  public val deepLink: String?,
  @SerialName(value = "scheduled_at")
  public val scheduledAt: Instant,
  @SerialName(value = "priority")
  public val priority: LocalNotificationPriority = LocalNotificationPriority.DEFAULT,
  @SerialName(value = "image_file_path")
  public val imageFilePath: String? = null,
  @SerialName(value = "actions")
  public val actions: List<LocalNotificationAction> = listOf(),
  @SerialName(value = "group")
  public val `group`: String? = null,
  @SerialName(value = "notification_count")
  public val notificationCount: Int = 1,
  @SerialName(value = "silent")
  public val silent: Boolean = false
) {
  /**
   * Includes only the channel's id, not its name or vibration flag, and a null text appears as
   * null.
   */
  public fun summary(): String =
      "Notification(id=${this.id}, channel=${this.channel.id}, title=${this.title}, text=${this.text}"
}

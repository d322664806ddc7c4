/*
 * Each constant is written by kotlinx.serialization under its lowercase SerialName, so serialized
 * data holds "min" to "max" rather than the constant names, and renaming a constant keeps stored
 * values readable.
 */
package com.vanniktech.feature.notifications

import androidx.core.app.NotificationCompat
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How prominently a [LocalNotification] shows; [value] is the NotificationCompat priority.
 */
@Serializable public enum class LocalNotificationPriority(public val value: Int) {
  @SerialName("min") MIN(NotificationCompat.PRIORITY_MIN),
  @SerialName("low") LOW(NotificationCompat.PRIORITY_LOW),
  @SerialName("default") DEFAULT(NotificationCompat.PRIORITY_DEFAULT),
  @SerialName("high") HIGH(NotificationCompat.PRIORITY_HIGH),
  @SerialName("max") MAX(NotificationCompat.PRIORITY_MAX),
}

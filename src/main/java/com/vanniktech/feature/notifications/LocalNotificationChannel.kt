/*
 * Identifies a notification channel by id and name; enable_vibration is optional and decodes as
 * false when absent.
 */
package com.vanniktech.feature.notifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable public data class LocalNotificationChannel(
  @SerialName(value = "id")
  public val id: String,
  @SerialName(value = "name")
  public val name: String,
  @SerialName(value = "enable_vibration")
  public val enableVibration: Boolean = false
)

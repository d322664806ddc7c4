/*
 * Pairs an action title with a deep link; LocalNotification holds a list of these, empty by
 * default.
 */
package com.vanniktech.feature.notifications

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable public data class LocalNotificationAction(
  @SerialName(value = "title")
  public val title: String,
  @SerialName(value = "deep_link")
  public val deepLink: String
)

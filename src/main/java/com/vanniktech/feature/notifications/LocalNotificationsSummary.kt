package com.vanniktech.feature.notifications

import app.time.Timestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocalNotificationsSummary(
    val notifications: List<LocalNotification>,
    @SerialName("scheduled_at") val scheduledAt: Timestamp,
    val summary: LocalNotification?
) {
    /**
     * Every notification must share the summary's scheduledAt; otherwise construction, including
     * decoding, throws IllegalArgumentException. An empty list always passes.
     */
    init {
        notifications.forEach {
            require(it.scheduledAt == scheduledAt) { "Notification $it is not scheduled at $scheduledAt" }
        }
    }

    // The summary line comes after the lines of the single notifications.
    fun summaryText() = listOfNotNull(summary?.summary()?.let { "Summary: $it" })
        .let { summaryLine -> notifications.map { it.summary() } + summaryLine }
        .joinToString()
}

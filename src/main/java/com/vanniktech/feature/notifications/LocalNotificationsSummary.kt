package com.vanniktech.feature.notifications

import app.feature.callbacks.ComponentFunction
import app.functions.ValueTransformer
import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LocalNotificationsSummary(
    val notifications: List<LocalNotification>,
    @SerialName("scheduled_at") val scheduledAt: Instant,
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

    /**
     * The ids of the notifications as text (ComponentFunction 1); with [extraIdentifier] they name the
     * scheduled work.
     */
    @Suppress("UNCHECKED_CAST")
    val identifiers: List<String>
        get() = notifications.map(ComponentFunction(1) as (LocalNotification) -> String)

    /** The summary notification's id, if there is a summary. */
    val extraIdentifier: Int?
        get() = summary?.id

    /** "3x @ T" for three notifications at T (ValueTransformer 0). */
    @Suppress("UNCHECKED_CAST")
    fun describe(): String = (ValueTransformer(0) as (LocalNotificationsSummary) -> String).invoke(this)

    // The summary line comes after the lines of the single notifications.
    fun summaryText() = listOfNotNull(summary?.summary()?.let { "Summary: $it" })
        .let { summaryLine -> notifications.map { it.summary() } + summaryLine }
        .joinToString()
}

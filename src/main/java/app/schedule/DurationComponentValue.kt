/*
 * Pairs a Long value with a DurationComponent.
 */
package app.schedule

data class DurationComponentValue(
    val value: Long,
    val durationComponent: DurationComponent,
)

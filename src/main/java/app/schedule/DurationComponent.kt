package app.schedule

import kotlin.time.Duration

/**
 * The units a duration is split into, largest first; DurationFormatter2 relies on this order.
 */
enum class DurationComponent(val seconds: Long) {
  YEARS(365L * 24 * 60 * 60),
  DAYS(24L * 60 * 60),
  HOURS(60L * 60),
  MINUTES(60L),
  SECONDS(1L),
  ;

  companion object {
    /**
     * Splits [duration] (whole seconds) into every unit except [excluded], largest first; an
     * excluded unit's share goes to the next smaller unit, e.g. 2 days without DAYS give 48 hours.
     */
    fun toComponents(duration: Duration, excluded: Set<DurationComponent>): List<DurationComponentValue> {
      var remaining = duration.inWholeSeconds
      return entries.filterNot { it in excluded }.map { component ->
        val value = remaining / component.seconds
        remaining -= value * component.seconds
        DurationComponentValue(value, component)
      }
    }
  }
}

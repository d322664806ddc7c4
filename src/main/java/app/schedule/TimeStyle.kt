package app.schedule

/**
 * How DurationFormatter2 writes a duration:
 * EXTENDED "1h 5min", DIGITAL "1:05:00h", WITH_SECONDS "01:05:00", WITH_MINUTES "65:00" or
 * "01:05:00", NORMAL "1 hour 5 minutes", HOURS_ONLY Kotlin's own "1h 5m".
 */
enum class TimeStyle {
  EXTENDED,
  DIGITAL,
  WITH_SECONDS,
  WITH_MINUTES,
  NORMAL,
  HOURS_ONLY,
}

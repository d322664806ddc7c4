package app.filter

import app.actions.MappingFunction
import app.callbacks2.ConverterCallback
import app.feature.callbacks.ComponentFunction
import app.feature.callbacks.HeadersFunction
import app.functions.ValueTransformer
import app.settings.FunctionDispatcher
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "only from" choice of a feed filter. Each constant turns the current instant into the range of
 * items it keeps. Constants are stored by name, and the filter screen maps them to its chips by
 * ordinal.
 */
@Serializable
@SerialName("com.example.feature.rssreader.filter.OnlyFrom")
@Suppress("UNCHECKED_CAST")
enum class DateRange(
  val timeRangeFunction: (Instant) -> InstantRange,
) {
  TODAY(ComponentFunction(13) as (Instant) -> InstantRange),
  YESTERDAY(ConverterCallback(12) as (Instant) -> InstantRange),
  THIS_WEEK(MappingFunction(15) as (Instant) -> InstantRange),
  LAST_WEEK(ValueTransformer(12) as (Instant) -> InstantRange),
  THIS_MONTH({ now ->
    // From the first of the month of now to the first of the next month, in the device zone.
    val zone = TimeZone.currentSystemDefault()
    val date = now.toLocalDateTime(zone).date
    val firstOfMonth = LocalDate(date.year, date.monthNumber, 1)
    InstantRange(
      LocalDateTime(firstOfMonth.year, firstOfMonth.monthNumber, 1, 0, 0).toInstant(zone),
      firstOfMonth.plus(1, DateTimeUnit.MONTH).let { LocalDateTime(it.year, it.monthNumber, 1, 0, 0) }.toInstant(zone),
    )
  }),
  LAST_MONTH(FunctionDispatcher(17) as (Instant) -> InstantRange),
  LAST_HOUR(ComponentFunction(14) as (Instant) -> InstantRange),
  LAST_6_HOURS(HeadersFunction(9) as (Instant) -> InstantRange),
  LAST_12_HOURS(ConverterCallback(13) as (Instant) -> InstantRange),
  LAST_24_HOURS(MappingFunction(16) as (Instant) -> InstantRange),
  LAST_48_HOURS(HeadersFunction(8) as (Instant) -> InstantRange),
}

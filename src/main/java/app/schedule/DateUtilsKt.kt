/*
 * Date helpers that read today's date in the system default time zone, or move a date earlier by a
 * number of days.
 */
@file:JvmName("DateUtilsKt")

package app.schedule

import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toLocalDateTime

fun Clock.toZonedTime(): LocalDate =
    now().toLocalDateTime(TimeZone.currentSystemDefault()).date

fun LocalDate.adjustDay(adjustment: Int): LocalDate {
    var date = this
    if (adjustment != 0) {
        // Subtracts one unit that is `adjustment` days long. For example, 3 moves the date three
        // days earlier.
        date = date.minus(1, DateTimeUnit.DayBased(adjustment))
    }
    return date
}

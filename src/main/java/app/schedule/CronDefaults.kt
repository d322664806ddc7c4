/*
 * Full value lists per cron field; parse and toString compare against them for "*".
 */
package app.schedule

import java.time.DayOfWeek
import java.time.Month

object CronDefaults {

    val allMinutes = (0..59).toList()
    val allHours = (0..23).toList()
    val allDaysOfMonth = (1..31).toList()

    val allMonths: List<Month> = Month.entries
    val allDaysOfWeek: List<DayOfWeek> = DayOfWeek.entries
}

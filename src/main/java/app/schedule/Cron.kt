/*
 * Models a five-field cron schedule (minutes, hours, day of month, month, weekday) and finds the
 * next moment it matches. parse reads the text form into value lists checked against CronDefaults,
 * and toString writes it back with "*" for full lists. CronSerializer stores a Cron through that
 * pair. A date matches only when its month, day of month and weekday are all listed, so the
 * weekday editors reset day of month to every day and let the weekdays decide.
 */
package app.schedule

import java.time.DayOfWeek
import java.time.Month
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.plus
import kotlinx.serialization.Serializable

@Serializable(with = CronSerializer::class)
data class Cron(
    val minutes: List<Int>,
    val hours: List<Int>,
    val dayOfMonths: List<Int>,
    val months: List<Month>,
    val dayOfWeeks: List<DayOfWeek>,
) {

    /**
     * Removing the last weekday, e.g. MONDAY from [MONDAY], falls back to all seven days instead
     * of leaving a list no date can match.
     */
    fun withoutDayOfWeek(day: DayOfWeek): Cron {
        var newDays = (dayOfWeeks.toSet() - day).sorted()
        if (newDays.isEmpty()) {
            newDays = CronDefaults.allDaysOfWeek
        }
        return copy(dayOfMonths = CronDefaults.allDaysOfMonth, dayOfWeeks = newDays)
    }

    /**
     * sorted then distinct, so adding a weekday already present, e.g. MONDAY to [MONDAY], still
     * leaves one entry.
     */
    fun withDayOfWeek(day: DayOfWeek): Cron {
        val newDays = (dayOfWeeks + day).sorted().distinct()
        return copy(dayOfMonths = CronDefaults.allDaysOfMonth, dayOfWeeks = newDays)
    }

    /**
     * Hours outer, minutes inner, in stored order: hours [8,20] and minutes [0,30] give 08:00,
     * 08:30, 20:00, 20:30; unsorted lists give unsorted times.
     */
    fun toLocalTimes(): ArrayList<LocalTime> {
        val times = ArrayList<LocalTime>()
        for (hour in hours) {
            times += minutes.map { minute -> LocalTime(hour, minute) }
        }
        return times
    }

    /**
     * The first time after [from] on a day whose month, day of month and weekday are all set (the
     * screen sets either the weekdays or one day of month), at one of [toLocalTimes]. Days are
     * searched four years ahead, so a 29th of February is found; null when no day matches.
     */
    fun next(from: LocalDateTime): LocalDateTime? = generateSequence(from.date) { it.plus(1, DateTimeUnit.DAY) }
        .take(4 * 366)
        .filter { it.month in months && it.dayOfMonth in dayOfMonths && it.dayOfWeek in dayOfWeeks }
        .flatMap { date -> toLocalTimes().sorted().map { LocalDateTime(date, it) } }
        .firstOrNull { it > from }

    /**
     * Months and weekdays are written 1-based (JANUARY 1, MONDAY 1, SUNDAY 7), which is what parse
     * reads back. For example, minutes [0,30] with weekdays MONDAY and FRIDAY and the other fields
     * full gives "0,30 * * * 1,5".
     */
    override fun toString(): String = listOf(
        if (minutes.containsAll(CronDefaults.allMinutes)) "*" else minutes.joinToString(separator = ","),
        if (hours.containsAll(CronDefaults.allHours)) "*" else hours.joinToString(separator = ","),
        if (dayOfMonths.containsAll(CronDefaults.allDaysOfMonth)) "*" else dayOfMonths.joinToString(separator = ","),
        if (months.containsAll(CronDefaults.allMonths)) "*" else months.joinToString(separator = ",") { it.value.toString() },
        if (dayOfWeeks.containsAll(CronDefaults.allDaysOfWeek)) "*" else dayOfWeeks.joinToString(separator = ",") { it.value.toString() },
    ).joinToString(separator = " ")

    companion object {

        private fun <T : Any> parseField(
            name: String,
            field: String,
            toValue: (Int) -> T?,
            supportedValues: List<T>,
        ): List<T> {
            val values = mutableListOf<T>()

            for (fieldPart in field.split(",")) {
                values += when {
                    fieldPart == "*" -> supportedValues
                    fieldPart.matches("\\d+-\\d+".toRegex()) -> {
                        val range = fieldPart.split("-")
                        (range[0].toInt()..range[1].toInt()).map {
                            requireNotNull(toValue(it)) { "$name: $it is not in range of supported values" }
                        }
                    }

                    // A step keeps every n-th supported value, starting with the first one.
                    fieldPart.matches("(\\d+|\\*)/\\d+".toRegex()) -> {
                        val step = fieldPart.split("/")[1].toInt()
                        supportedValues.filterIndexed { index, _ -> (index % step) == 0 }
                    }

                    else -> listOf(
                        requireNotNull(fieldPart.toIntOrNull()?.let(toValue)) { "$name: $fieldPart is not in range of supported values" }
                    )
                }
            }

            // Keeps first-seen order without sorting: "30,0-10,5" gives 30, 0, 1 … 10, with the
            // later 5 dropped.
            val uniqueValues = values.distinct()

            // For minutes, hours and days of month toValue returns its input, so an out-of-range
            // number such as 75 in "0-75" is caught only here.
            uniqueValues.forEach { value ->
                require(supportedValues.contains(value)) { "$name: $value is not in range of supported values" }
            }

            return uniqueValues
        }

        // Fields come in the order minutes, hours, day of month, month, weekday; weekdays run from
        // 1 (Monday) to 7 (Sunday), so 0 is rejected.
        fun parse(input: String): Cron {
            // Splits on single spaces, so a doubled or leading space yields more than five parts
            // and fails the check below.
            val fields = input.split(" ")
            require(fields.size == 5) { "Must contain 5 parts" }
            return Cron(
                minutes = parseField(
                    name = "minutes",
                    field = fields[0],
                    toValue = Int::toInt,
                    supportedValues = CronDefaults.allMinutes
                ),
                hours = parseField(
                    name = "hours",
                    field = fields[1],
                    toValue = Int::toInt,
                    supportedValues = CronDefaults.allHours
                ),
                dayOfMonths = parseField(
                    name = "dayOfMonths",
                    field = fields[2],
                    toValue = Int::toInt,
                    supportedValues = CronDefaults.allDaysOfMonth
                ),
                months = parseField(
                    name = "months",
                    field = fields[3],
                    toValue = { value -> CronDefaults.allMonths.firstOrNull { it.ordinal + 1 == value } },
                    supportedValues = CronDefaults.allMonths
                ),
                dayOfWeeks = parseField(
                    name = "dayOfWeeks",
                    field = fields[4],
                    toValue = { value -> CronDefaults.allDaysOfWeek.firstOrNull { it.value == value } },
                    supportedValues = CronDefaults.allDaysOfWeek
                )
            )
        }
    }
}

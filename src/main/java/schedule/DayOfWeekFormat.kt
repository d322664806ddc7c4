package schedule

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

/**
 * The short name of the day in the default locale, e.g. "Mon".
 */
fun DayOfWeek.formatDayOfWeek(): String = getDisplayName(TextStyle.SHORT, Locale.getDefault())

/*
 * Gives the full weekday name in the default locale.
 */
package app.schedule

import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

fun DayOfWeek.format(): String = getDisplayName(TextStyle.FULL, Locale.getDefault())

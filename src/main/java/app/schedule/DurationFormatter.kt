/*
 * Contract that turns a Duration into text in a given TimeStyle.
 */
package app.schedule

import kotlin.time.Duration

interface DurationFormatter {

    fun format(duration: Duration, style: TimeStyle): String
}

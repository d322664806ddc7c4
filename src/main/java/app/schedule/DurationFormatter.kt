package app.schedule

/**
 * Renders a number as text in the given style.
 */
interface DurationFormatter {

    fun format(value: Long, style: TimeStyle): String
}

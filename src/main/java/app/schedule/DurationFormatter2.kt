/*
 * Renders a Duration as text in one of several TimeStyle layouts, drawing suffixes and singular or
 * plural wording from per-unit label sets. Most styles start from `DurationComponent.toComponents`
 * and then filter, pad or join the unit values it returns. `formatterFor` picks the label set for
 * a unit.
 */
package app.schedule

import app.settings.TextFormatter
import kotlin.time.Duration

class DurationFormatter2(
    private val zeroLabel: String,
    private val seconds: DurationComponentStrings,
    private val minutes: DurationComponentStrings,
    private val hours: DurationComponentStrings,
    private val days: DurationComponentStrings,
    private val years: DurationComponentStrings,
    marker: TextFormatter,
) : DurationFormatter {
    override fun format(duration: Duration, style: TimeStyle): String {
        // Checked before any style runs, so no branch ever sees an infinite value.
        if (duration.isInfinite()) return zeroLabel
        return when (style) {
            // Keeps only units above zero, each followed by its suffix and separated by spaces. If
            // all are zero, a single "0 seconds" entry stands in, so the result is never empty.
            TimeStyle.EXTENDED -> {
                DurationComponent.toComponents(duration, emptySet())
                    .filter { it.value > 0 }
                    .ifEmpty { listOf(DurationComponentValue(0, DurationComponent.SECONDS)) }
                    .joinToString(" ") { c ->
                        val f = formatterFor(c.durationComponent)
                        "${c.value}${f.suffix}"
                    }
            }
            // Zero-valued units are dropped here, and the gaps between the units that remain are
            // refilled with zeros below. This keeps the colon-separated fields positional.
            TimeStyle.DIGITAL -> {
                val components =
                    DurationComponent.toComponents(duration, setOf(DurationComponent.YEARS, DurationComponent.DAYS))
                        .filterNot { it.value == 0L }
                        .ifEmpty { listOf(DurationComponentValue(0, DurationComponent.SECONDS)) }
                // For example, hours 2 and seconds 5 gain a zero for the skipped minutes, giving
                // "2:00:05" before the suffix. Only the first field is left unpadded.
                components.flatMapIndexed { index, component ->
                    val next = components.getOrNull(index + 1)
                    val current = listOf(component)
                    // Zero values for the units skipped between this component and the next one
                    val gap = if (next != null &&
                        next.durationComponent.ordinal != component.durationComponent.ordinal + 1
                    ) {
                        (component.durationComponent.ordinal + 1 until next.durationComponent.ordinal).map {
                            DurationComponentValue(0, DurationComponent.entries[it])
                        }
                    } else {
                        emptyList()
                    }
                    current + gap
                }.mapIndexed { index, c ->
                    if (index == 0) c.value.toString()
                    else c.value.toString().padStart(2, '0')
                }.joinToString(":").let {
                    // `minOf` compares units by enum order, so the suffix comes from the kept unit
                    // with the lowest ordinal.
                    val lastUnit = components.minOf { c -> c.durationComponent }
                    "${it}${formatterFor(lastUnit).suffix}"
                }
            }
            // Every returned component is shown, zeros included, each padded to two digits and
            // joined by colons.
            TimeStyle.WITH_SECONDS -> {
                DurationComponent.toComponents(duration, setOf(DurationComponent.YEARS, DurationComponent.DAYS))
                    .joinToString(":") { it.value.toString().padStart(2, '0') }
            }
            // YEARS and DAYS are always hidden, and HOURS is hidden only when zero. For example, 0
            // h 5 m 3 s gives "05:03".
            TimeStyle.WITH_MINUTES -> {
                DurationComponent.toComponents(duration, setOf(DurationComponent.YEARS, DurationComponent.DAYS))
                    .filter {
                        when (it.durationComponent) {
                            DurationComponent.YEARS, DurationComponent.DAYS -> false
                            DurationComponent.HOURS -> it.value > 0
                            DurationComponent.MINUTES, DurationComponent.SECONDS -> true
                        }
                    }
                    .joinToString(":") { it.value.toString().padStart(2, '0') }
            }
            // Works like EXTENDED, except that each value goes through the singular text when it
            // equals 1 and the plural text otherwise.
            TimeStyle.NORMAL -> {
                DurationComponent.toComponents(duration, emptySet())
                    .filter { it.value > 0 }
                    .ifEmpty { listOf(DurationComponentValue(0, DurationComponent.SECONDS)) }
                    .joinToString(" ") { c ->
                        val f = formatterFor(c.durationComponent)
                        // The plural texts hold the number ("%d hours").
                        (if (c.value == 1L) f.singular else f.plural).format(c.value)
                    }
            }
            // Uses Duration's own `toString` and ignores the label sets.
            TimeStyle.HOURS_ONLY -> duration.toString()
        }
    }

    /**
     * The `when` is exhaustive over DurationComponent, so a new enum entry needs a branch here.
     */
    fun formatterFor(h: DurationComponent): DurationComponentStrings {
        return when (h) {
            DurationComponent.YEARS -> years
            DurationComponent.DAYS -> days
            DurationComponent.HOURS -> hours
            DurationComponent.MINUTES -> minutes
            DurationComponent.SECONDS -> seconds
        }
    }
}

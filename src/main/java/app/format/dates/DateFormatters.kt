/*
 * Compiles the three DatePatterns tables into DateTimeFormatter lists once, when the object is
 * first used, giving one formatter per locale code per entry, in entry order and then locale
 * order.
 */
package app.format.dates

import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Date/time formatters for day-date and timestamp patterns.
 */
internal object DateFormatters {

    /**
     * An entry with no locale codes adds nothing, and a joined pattern that ofPattern rejects
     * throws here, failing the whole object's initialization.
     */
    private fun buildFormatters(patterns: List<LocalizedPatterns>) = buildList {
        patterns.forEach { localizedPatterns ->
            val formatStr = localizedPatterns.patterns.fold("") { acc: String, part ->
                acc + part.pattern
            }

            localizedPatterns.locales.map(::Locale).forEach {
                add(DateTimeFormatter.ofPattern(formatStr, it))
            }
        }
    }

    val dateFormatters = buildFormatters(patterns = DatePatterns.DATE_PATTERNS)

    val dateTimeFormatters = buildFormatters(patterns = DatePatterns.DATE_TIME_PATTERNS)

    val zonedDateTimeFormatters = buildFormatters(patterns = DatePatterns.ZONED_DATE_TIME_PATTERNS)

}

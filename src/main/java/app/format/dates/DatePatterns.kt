/*
 * Lists the date, date-time and zoned date-time layouts that DateFormatters compiles into
 * DateTimeFormatter lists. Each LocalizedPatterns entry is a list of language codes, passed
 * unchanged to the one-argument Locale constructor, followed by DatePatternPart values. The parts'
 * pattern strings are joined in the order written with nothing added between them, so separators
 * come only from the parts themselves. One formatter is built per code per entry, so an entry
 * naming five codes costs five formatters. DateFormatters reads each whole list, so a new entry
 * needs no other registration, and a part combination that ofPattern rejects fails when
 * DateFormatters is first used.
 */
package app.format.dates

import app.format.dates.DatePatternPart.*

/**
 * Date formatting patterns, applied for each locale.
 *
 */
object DatePatterns {

    // These eight entries make twelve formatters: seven entries name one code and one names five.
    // Their formatters keep this entry order in DateFormatters.dateFormatters, and the five-code
    // entry's formatters sit together in the order its codes are listed, fr first. The last two
    // entries use the same separator part between all three fields, so both separators in a
    // matching date come from that one part string, and changing it changes both entries at once.
    val DATE_PATTERNS = listOf(

        LocalizedPatterns(listOf("en"), dd, SPACE, MM, SPACE, YEARS),
        LocalizedPatterns(listOf("en"), MM, SLASH, dd, SLASH, YEARS),
        LocalizedPatterns(listOf("en"), MONTHS, SPACE, DAYS, SPACE, YEARS),
        LocalizedPatterns(listOf("en"), EEEE_OPTIONAL, MMMM, SPACE, DAYS, COMMA, SPACE, YEARS),
        LocalizedPatterns(listOf("en"), EEE_OPTIONAL, dd, SPACE, MMM, SPACE, YEARS, SPACE, zzz),
        LocalizedPatterns(listOf("fr", "en", "de", "es", "gl"), // 04 de Marzo, 2026 → 04 de Marzo de 2026
                 WEEKDAYS, COMMA_OPTIONAL, SPACE_OPTIONAL, DAYS, SPACE, MONTHS, PREFIXED_SPACE, YEARS, SPACE_OPTIONAL, x_OPTIONAL),

        LocalizedPatterns(listOf("en"), dd, LOCAL_DATE_SEPARATOR, MM, LOCAL_DATE_SEPARATOR, YEARS),
        LocalizedPatterns(listOf("en"), YEARS, LOCAL_DATE_SEPARATOR, MM, LOCAL_DATE_SEPARATOR, dd),
    )

    // Twenty-five entries make twenty-nine formatters: twenty-four name one code and one names
    // five, en, fr, de, nl and tr, whose five formatters sit together in that order. The pt and br
    // entries are the only ones here without en, so their layouts are compiled for those locales
    // alone. The second-to-last entry has no separator parts at all, so its six fields are joined
    // back to back and only fixed-width parts can tell them apart.
    val DATE_TIME_PATTERNS = listOf(

        LocalizedPatterns(listOf("en"), D, DASH, yy, SPACE, dd, DOT, MM, DOT, yyyy, SPACE, HOURS, COLON, mm, ss_OPTIONAL),
        LocalizedPatterns(listOf("en"), HOURS, COLON, mm, EEE, MMM, SPACE, dd, COMMA, SPACE, YEARS),
        LocalizedPatterns(listOf("en"), MONTHS, SLASH, dd, SLASH, yyyy, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS),
        LocalizedPatterns(listOf("en"), MONTHS, DOT_OPTIONAL, SPACE, DAYS, PREFIXED_SPACE, yyyy, COMMA_OPTIONAL, SPACE_OPTIONAL, h, COLON, mm, SPACE, a),
        LocalizedPatterns(listOf("en"), yyyy, DASH, MM, DASH, dd, T, h, COLON, mm, SPACE, a), // 2023-07-20T2:00 PM
        LocalizedPatterns(listOf("en"), MM, DASH, dd, DASH, yyyy, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS),
        LocalizedPatterns(listOf("en", "fr", "de", "nl", "tr"),
                 WEEKDAYS, COMMA_OPTIONAL, SPACE_OPTIONAL, DAYS, SPACE_OPTIONAL, DASH_OPTIONAL, MONTHS, DOT_OPTIONAL, DASH_OPTIONAL, SPACE_OPTIONAL, YEARS,
                 SPACE, DASH_SPACE_OPTIONAL, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS),

        LocalizedPatterns(listOf("en"), EEE_OPTIONAL, MM, SLASH, dd, SLASH, yyyy, SPACE_DASH_SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS),
        LocalizedPatterns(listOf("en"), EEE_OPTIONAL, dd, SLASH, MM, SLASH, yyyy, SPACE_DASH_SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS),
        LocalizedPatterns(listOf("en"), EEE_OPTIONAL, dd, SPACE, MONTHS, DOT_OPTIONAL, SPACE, YEARS, SPACE, h, COLON, mm, SPACE, a),
        LocalizedPatterns(listOf("en"), dd, COLON, MM, COLON, yyyy, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS),
        LocalizedPatterns(listOf("en"), EEEE_OPTIONAL, MMMM, SPACE, DAYS, COMMA, SPACE, YEARS, SPACE_DASH_SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS),
        LocalizedPatterns(listOf("pt"), WEEKDAYS, MMM, SPACE, DAYS, SPACE, yyyy, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS),
        LocalizedPatterns(listOf("en"), EEE_OPTIONAL, MONTHS, SPACE, DAYS, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS, SPACE, YEARS),

        LocalizedPatterns(listOf("en"), MONTHS, SLASH, DAYS, SLASH, yyyy, SPACE, h, COLON, mm, ss_OPTIONAL, SPACE, a),
        LocalizedPatterns(listOf("en"), dd, SPACE, MM, SPACE, yyyy, COMMA, SPACE, EEE_OPTIONAL, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS),
        LocalizedPatterns(listOf("en"), dd, DOT, MM, DOT, YEARS, SPACE, DASH_SPACE_OPTIONAL, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS),
        LocalizedPatterns(listOf("en"), yyyy, DASH, MM, DASH, dd, SPACE_OPTIONAL, DASH_OPTIONAL, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS),
        LocalizedPatterns(listOf("en"), yyyy, SLASH, MM, SLASH, dd, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS),
        LocalizedPatterns(listOf("en"), dd, SLASH, MM, SLASH, YEARS, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS),
        LocalizedPatterns(listOf("en"), HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS, SPACE_BAR_SPACE, dd, DASH, MM, DASH, YEARS),
        LocalizedPatterns(listOf("en"), MONTHS, SPACE_OPTIONAL, DAYS, COMMA, SPACE, YEARS, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS),
        LocalizedPatterns(listOf("br"), MONTHS, SPACE, DAYS, SPACE, YEARS, SPACE, HOURS, COLON, mm, ss_OPTIONAL), //Maio 25 2018 16:10:37

        LocalizedPatterns(listOf("en"), yyyy, MM, dd, HH, mm, ss), // yyyyMMddHHmmss
        LocalizedPatterns(listOf("en"), dd, SPACE, MM, SPACE, YEARS, SPACE, HH, COLON, mm),
    )

    // Eleven entries make twenty-two formatters, twelve of them from the single entry naming
    // twelve codes, en first. That entry repeats the parts of the entry before it, except that the
    // final O is replaced by a_OPTIONAL, SPACE_OPTIONAL, OFFSETS. The entry after it repeats it
    // again with YEARS, T in place of YEARS, COMMA_OPTIONAL, SPACE. Editing one of these three
    // therefore does not change the others. The last entry is the only one here using T_OPTIONAL.
    val ZONED_DATE_TIME_PATTERNS = listOf(
        LocalizedPatterns(listOf("en"), WEEKDAYS, COMMA_OPTIONAL, SPACE_OPTIONAL, yyyy, SLASH, MM, SLASH, dd, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS, SPACE_OPTIONAL, O),
        LocalizedPatterns(listOf("en"), WEEKDAYS, COMMA_OPTIONAL, SPACE_OPTIONAL, DAYS, SPACE, MONTHS, DOT_OPTIONAL, COMMA_OPTIONAL, SPACE, YEARS, COMMA_OPTIONAL, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS, SPACE_OPTIONAL, O),
        LocalizedPatterns(listOf("en", "fr", "de", "pt", "tr", "el", "es", "it", "da", "zh", "cs", "ru"), WEEKDAYS, COMMA_OPTIONAL, SPACE_OPTIONAL, DAYS, SPACE, MONTHS, DOT_OPTIONAL, COMMA_OPTIONAL, SPACE, YEARS, COMMA_OPTIONAL, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS, SPACE_OPTIONAL, a_OPTIONAL, SPACE_OPTIONAL, OFFSETS),
        LocalizedPatterns(listOf("en"), WEEKDAYS, COMMA_OPTIONAL, SPACE_OPTIONAL, DAYS, SPACE, MONTHS, DOT_OPTIONAL, COMMA_OPTIONAL, SPACE, YEARS, T, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS, SPACE_OPTIONAL, a_OPTIONAL, SPACE_OPTIONAL, OFFSETS),
        LocalizedPatterns(listOf("en"), yyyy, DASH, MONTHS, DASH, DAYS, T, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS, OFFSETS),
        LocalizedPatterns(listOf("en"), WEEKDAYS, COMMA_OPTIONAL, SPACE_OPTIONAL, MONTHS, SPACE, dd, SPACE, YEARS, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS, SPACE, OFFSETS),
        LocalizedPatterns(listOf("en"), EEE_OPTIONAL, MONTHS, DOT_OPTIONAL, SPACE, dd, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS, SPACE_OPTIONAL, z, SPACE, YEARS), // Sat Oct 19 11:08:00.000 GMT-05:00 2025
        LocalizedPatterns(listOf("en"), EEE_OPTIONAL, MONTHS, DOT_OPTIONAL, SPACE, dd, COMMA_OPTIONAL, SPACE, YEARS, COMMA_OPTIONAL, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS, SPACE_OPTIONAL, a_OPTIONAL, SPACE_OPTIONAL,z),
        LocalizedPatterns(listOf("en"), MONTHS, SPACE, DAYS, COMMA_OPTIONAL, SPACE, YEARS, COMMA_OPTIONAL, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS, SPACE, Z), // December 5, 2025 11:57:27.784 Z
        LocalizedPatterns(listOf("en"), dd, DASH, MM, DASH, yyyy, SPACE, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS, SPACE, OFFSETS), // 15-01-2026 22:51:49.360 -05:00
        LocalizedPatterns(listOf("en"), yyyy, DASH, MM, DASH, dd, SPACE_OPTIONAL, T_OPTIONAL, HOURS, COLON, mm, ss_OPTIONAL, MILLISECONDS, SPACE_OPTIONAL, OFFSETS), // 2026-01-15 22:51:49.360 -05:00
    )

}

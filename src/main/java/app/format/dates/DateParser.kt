/*
 * Turns free-form date text in many languages and layouts into a kotlinx Instant. parse rewrites
 * the text through a fixed sequence of literal and regex replacements: it drops weekday names,
 * filler words and stray markers, turns month names into two-digit numbers, and normalises AM/PM
 * and offsets. It then rejects known junk and tries fixed shapes, the ISO parsers and three
 * formatter lists from DateFormatters in turn, returning the first success. Text without its own
 * offset is placed in the caller's time zone, and the parseDate extension turns a null result into
 * an exception.
 */
package app.format.dates

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.toInstant
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toKotlinInstant
import java.time.format.DateTimeFormatter
import java.util.regex.Pattern
import java.time.Instant as JavaInstant
import java.time.LocalDate as JavaLocalDate
import java.time.LocalDateTime as JavaLocalDateTime

/**
 * A stateless singleton: the regexes are compiled once and shared, and parse keeps all its working
 * state in local variables.
 */
object DateParser {

    // Trailing offsets that mark a date string as unusable
    val zoneSuffixes = listOf(
        " +3000", " +01001", " +02001",
        " +0009", " -3000", " +2000"
    )

    /**
     * The lookbehind keeps the digit and removes only the letters, so "22nd" becomes "22" and
     * "1st" becomes "1".
     */
    val ordinalSuffix = Regex("(?<=\\d)(st|nd|rd|th)")
    /**
     * Matches one leading word of ASCII or accented Latin letters, the replacement character or
     * hyphens, followed by a comma or dot and an optional space. It is applied only to long
     * inputs.
     */
    val leadingWord = Regex("^[a-zA-Z\\u00C0-\\u00FF\\u0100-\\u017F\\u0180-\\u0233\\ufffd-]+[,.] ?")
    /**
     * Matches a one-digit hour offset at the end of the text, such as "+5:30"; the replacement
     * pads it to "+05:30".
     */
    val utcOffset = Regex("\\+(\\d:\\d{2})$")
    /**
     * Matches only a time directly followed by am at the end. For example, "10:30am" becomes
     * "10:30 AM" via the captured group.
     */
    val amMarker = Regex("(\\d{1,2}:\\d{2})[aA][mM]$")
    /**
     * Same as amMarker for pm: "7:05PM" becomes "7:05 PM".
     */
    val pmMarker = Regex("(\\d{1,2}:\\d{2})[pP][mM]$")

    /**
     * Parses a loosely formatted date string in several languages and formats.
     *
     * @param value Raw date text
     * @param timeZone Time zone used for inputs that carry none
     * @return The instant, or null if unparsable
     */
    fun parse(value: String, timeZone: TimeZone): Instant? {
        // Trimming first lets the prefix and suffix removals below see the real ends of the text.
        var str = value.trim()

        // stray leading comma and trailing markers
        str = str.removePrefix(",")
        // Each removal strips at most one occurrence, in this order, so "12:00 0" becomes "12:00".
        // With " 0:" only the colon goes, because " 0" is checked first.
        str = str.removeSuffix(" N")
        str = str.removeSuffix(" 0")
        str = str.removeSuffix(":")

        // Ukrainian weekday names
        str = str.replace("Понеділок", "Mon", ignoreCase = false)
        str = str.replace("Вівторок", "Tue", ignoreCase = false)
        str = str.replace("Середа", "Wed", ignoreCase = false)
        str = str.replace("Четвер", "Thu", ignoreCase = false)
        str = str.replace("П'Ятниця", "Fri", ignoreCase = false)
        str = str.replace("Субота", "Sat", ignoreCase = false)
        str = str.replace("Неділя", "Sun", ignoreCase = false)

        // leading weekday names
        str = str.removePrefix("lun ")
        str = str.removePrefix("mar ")
        str = str.removePrefix("mer ")
        str = str.removePrefix("jeu ")
        str = str.removePrefix("ven ")
        str = str.removePrefix("dim ")
        str = str.removePrefix("週一, ")
        str = str.removePrefix("週二, ")
        str = str.removePrefix("週三, ")
        str = str.removePrefix("週四, ")
        str = str.removePrefix("週五, ")
        str = str.removePrefix("週六, ")
        str = str.removePrefix("週日, ")
        str = str.removePrefix("Luns, ")
        str = str.removePrefix("Martes, ")
        str = str.removePrefix("Mércores, ")
        str = str.removePrefix("Xoves, ")
        str = str.removePrefix("Venres, ")
        str = str.removePrefix("Sábado, ")
        str = str.removePrefix("Domingo, ")
        // Only lowercases this word; it stays a word rather than becoming a weekday abbreviation.
        str = str.replace("Воскресенье", "воскресенье", ignoreCase = false)

        // normalize a.m./p.m. before month replacements
        str = str.replace("a.m.", "AM", ignoreCase = true)
        str = str.replace("p.m.", "PM", ignoreCase = true)
        // The "\$1" back-reference keeps the captured time and inserts a space before the marker.
        str = amMarker.replace(str, "\$1 AM")
        str = pmMarker.replace(str, "\$1 PM")

        // long inputs may start with a word followed by a comma or dot
        if (str.length > 22) {
            str = leadingWord.replace(str, "")
        }

        // zone names and filler words
        str = str.replace(" cet", " CET")
        str = str.replace("+02:00Z", "+02:00")
        str = str.replace("UTC GMT", "UTC")
        str = str.replace(" 오전 ", " ")
        str = str.replace(" 오후 ", " ")
        str = str.replace("'.'", "")
        str = str.replace(" at ", " ")
        str = str.replace("في", "")
        str = str.replace("الساعة", "")
        // Joins a spaced time such as "10 : 30" into "10:30".
        str = str.replace(" : ", ":")

        // month names to numbers
        str = str.replace(" jan ", " 01 ", ignoreCase = false)
        str = str.replace(" jan. ", " 01 ", ignoreCase = false)
        str = str.replace(" feb ", " 02 ", ignoreCase = false)
        str = str.replace(" feb. ", " 02 ", ignoreCase = false)
        str = str.replace(" mar ", " 03 ", ignoreCase = false)
        str = str.replace(" mar. ", " 03 ", ignoreCase = false)
        str = str.replace(" Mär ", " 03 ", ignoreCase = false)
        str = str.replace(" Mär. ", " 03 ", ignoreCase = false)
        str = str.replace(" apr ", " 04 ", ignoreCase = false)
        str = str.replace(" apr. ", " 04 ", ignoreCase = false)
        str = str.replace(" avr ", " 04 ", ignoreCase = false)
        str = str.replace(" avr. ", " 04 ", ignoreCase = false)
        str = str.replace(" mai ", " 05 ", ignoreCase = false)
        str = str.replace(" Mai ", " 05 ", ignoreCase = false)
        str = str.replace(" mai. ", " 05 ", ignoreCase = false)
        str = str.replace(" jun ", " 06 ", ignoreCase = false)
        str = str.replace(" jun. ", " 06 ", ignoreCase = false)
        str = str.replace(" jul ", " 07 ", ignoreCase = false)
        str = str.replace(" jul. ", " 07 ", ignoreCase = false)
        str = str.replace(" aug ", " 08 ", ignoreCase = false)
        str = str.replace(" aug. ", " 08 ", ignoreCase = false)
        str = str.replace(" sep ", " 09 ", ignoreCase = false)
        str = str.replace(" sep. ", " 09 ", ignoreCase = false)
        str = str.replace(" okt ", " 10 ", ignoreCase = false)
        str = str.replace(" Okt ", " 10 ", ignoreCase = false)
        str = str.replace(" oct. ", " 10 ", ignoreCase = false)
        str = str.replace(" nov ", " 11 ", ignoreCase = false)
        str = str.replace(" nov. ", " 11 ", ignoreCase = false)
        str = str.replace(" dec ", " 12 ", ignoreCase = false)
        str = str.replace(" dec. ", " 12 ", ignoreCase = false)
        str = str.replace(" dez ", " 12 ", ignoreCase = false)
        str = str.replace(" dez. ", " 12 ", ignoreCase = false)
        str = str.replace(" décembre ", " 12 ", ignoreCase = false)
        str = str.replace(" déc. ", " 12 ", ignoreCase = false)

        // czech
        str = str.replace(" Led ", " 01 ", ignoreCase = false)
        str = str.replace(" Úno ", " 02 ", ignoreCase = false)
        str = str.replace(" Bře ", " 03 ", ignoreCase = false)
        str = str.replace(" Dub ", " 04 ", ignoreCase = false)
        str = str.replace(" Kvě ", " 05 ", ignoreCase = false)
        str = str.replace(" Srp ", " 08 ", ignoreCase = false)
        str = str.replace(" Zář ", " 09 ", ignoreCase = false)
        str = str.replace(" Říj ", " 10 ", ignoreCase = false)
        str = str.replace(" Lis ", " 11 ", ignoreCase = false)
        str = str.replace(" Pro ", " 12 ", ignoreCase = false)

        // portuguese
        str = str.replace(" Janeiro ", " 01 ", ignoreCase = false)
        str = str.replace(" Fevereiro ", " 02 ", ignoreCase = false)
        str = str.replace(" Março ", " 03 ", ignoreCase = false)
        str = str.replace(" Abril ", " 04 ", ignoreCase = false)
        str = str.replace(" Maio ", " 05 ", ignoreCase = false)
        str = str.replace(" Junho ", " 06 ", ignoreCase = false)
        str = str.replace(" Julho ", " 07 ", ignoreCase = false)
        str = str.replace(" Agosto ", " 08 ", ignoreCase = false)
        str = str.replace(" Setembro ", " 09 ", ignoreCase = false)
        str = str.replace(" Outubro ", " 10 ", ignoreCase = false)
        str = str.replace(" Novembro ", " 11 ", ignoreCase = false)
        str = str.replace(" Dezembro ", " 12 ", ignoreCase = false)
        str = str.replace(" Fev ", " 02 ", ignoreCase = false)
        str = str.replace(" Abr ", " 04 ", ignoreCase = false)
        str = str.replace(" Ago ", " 08 ", ignoreCase = false)
        str = str.replace(" Set ", " 09 ", ignoreCase = false)
        str = str.replace(" Out ", " 10 ", ignoreCase = false)
        str = str.replace(" Dez ", " 12 ", ignoreCase = false)

        // french
        str = str.replace(" fév ", " 02 ", ignoreCase = false)
        str = str.replace(" avr ", " 04 ", ignoreCase = false)
        str = str.replace(" juin ", " 06 ", ignoreCase = false)
        str = str.replace(" juil ", " 07 ", ignoreCase = false)
        str = str.replace(" aoû ", " 08 ", ignoreCase = false)
        str = str.replace(" déc ", " 12 ", ignoreCase = false)

        // Lithuanian
        str = str.replace(" Sau ", " 01 ", ignoreCase = false)
        str = str.replace(" Vas ", " 02 ")
        str = str.replace(" Kov ", " 03 ")
        str = str.replace(" Bal ", " 04 ")
        str = str.replace(" Geg ", " 05 ")
        str = str.replace(" Bir ", " 06 ")
        str = str.replace(" Lie ", " 07 ")
        str = str.replace(" Rgp ", " 08 ")
        str = str.replace(" Rgs ", " 09 ")
        str = str.replace(" Spa ", " 10 ")
        str = str.replace(" Lap ", " 11 ")
        str = str.replace(" Grd ", " 12 ")

        // Italian
        str = str.replace(" Gen ", " 01 ", ignoreCase = true)
        str = str.replace(" Feb ", " 02 ", ignoreCase = true)
        str = str.replace(" Mar ", " 03 ", ignoreCase = true)
        str = str.replace(" Apr ", " 04 ", ignoreCase = true)
        str = str.replace(" Mag ", " 05 ", ignoreCase = true)
        str = str.replace(" Giu ", " 06 ", ignoreCase = true)
        str = str.replace(" Lug ", " 07 ", ignoreCase = true)
        str = str.replace(" Ago ", " 08 ", ignoreCase = true)
        str = str.replace(" Set ", " 09 ", ignoreCase = true)
        str = str.replace(" Ott ", " 10 ", ignoreCase = true)
        str = str.replace(" Nov ", " 11 ", ignoreCase = true)
        str = str.replace(" Dic ", " 12 ", ignoreCase = true)

        // french abbreviations with dots
        str = str.replace(" fév. ", " 02 ")
        str = str.replace(" juin. ", " 06 ")
        str = str.replace(" juil. ", " 07 ")
        str = str.replace(" aoû. ", " 08 ")
        str = str.replace(" oct ", " 10 ")

        // Russian
        str = str.replace(" янв ", " янв. ")
        str = str.replace(" февр ", " февр. ")
        str = str.replace(" мар ", " мар. ")
        str = str.replace(" апр ", " апр. ")
        str = str.replace(" мая ", " мая ")
        str = str.replace(" июн ", " июн. ")
        str = str.replace(" июл ", " июл. ")
        str = str.replace(" авг ", " авг. ")
        str = str.replace(" сент ", " сент. ")
        str = str.replace(" окт ", " окт. ")
        str = str.replace(" нояб ", " нояб. ")
        str = str.replace(" дек ", " дек. ")

        // Ukrainian
        str = str.replace("Січень", "01")
        str = str.replace("Лютий", "02")
        str = str.replace("Березень", "03")
        str = str.replace("Квітень", "04")
        str = str.replace("Травень", "05")
        str = str.replace("Червень", "06")
        str = str.replace("Липень", "07")
        str = str.replace("Серпень", "08")
        str = str.replace("Вересень", "09")
        str = str.replace("Жовтень", "10")
        str = str.replace("Листопад", "11")
        str = str.replace("Грудень", "12")

        // Arabic
        str = str.replace("يناير", "01")
        str = str.replace("فبراير", "02")
        str = str.replace("مارس", "03")
        str = str.replace("أبريل", "04")
        str = str.replace("نونبر", "11")
        str = str.replace("دجنبر", "12")

        // Runs after the month rewrites, which can leave a space before a comma.
        str = str.replace(" , ", ", ")
        str = str.trim()

        // ordinal suffixes such as 1st or 22nd
        str = ordinalSuffix.replace(str, "")

        // pad single-digit hour offsets
        str = utcOffset.replace(str, "+0\$1")
        // A leading word removed earlier can leave ", " at the front.
        str = str.removePrefix(", ")
        // One pass only, so three spaces become two.
        str = str.replace("  ", " ")
        str = str.replace("<", "")
        str = str.replace(">", "")
        str = str.replace("(Coordinated Universal Time)", "")
        str = str.trim()

        // Rejects texts containing these isolated tokens before any parse attempt.
        if (str.contains(" -001 ") || str.contains(" -0001 ")) return null

        // bad date ends with a non-standard timezone
        if (zoneSuffixes.any { str.endsWith(it) }
            || (str.contains(" a ") && str.length > 30)
            || str == "+0100") return null

        // placeholder values that are no date
        if (str.equals("Invalid Date", ignoreCase = true)) return null
        // Each placeholder must match the whole text, ignoring case.
        if (str.equals("NaN", ignoreCase = true)) return null
        if (str.equals("#now()#", ignoreCase = true)) return null

        // too long or too short to be a date
        if (str.length > 60 || str.length < 6) return null

        // Text starting with a dollar sign is rejected before any parsing.
        if (str.startsWith("\$")) return null
        if (str.isBlank()) return null

        // check date types
        if (Pattern.compile("\\d{4}-\\d{2}").matcher(str).matches()) {
            val year = str.substring(0, 4).toInt()
            val month = str.substring(5, 7).toInt()
            return LocalDate(year, month, 1).atStartOfDayIn(timeZone)
        } else if (Pattern.compile("\\d \\d{2} \\d{4}").matcher(str).matches()) {
            val year = str.takeLast(4).toInt()
            val month = str.drop(2).take(2).toInt()
            val day = str.take(1).toInt()
            // The return inside runCatching leaves parse directly. If LocalDate rejects the values
            // (day 31 in month 02, say), the exception is swallowed and control falls through to
            // the parsers below.
            runCatching { return LocalDate(year, month, day).atStartOfDayIn(timeZone) }
        } else if (Pattern.compile("\\d{2}.\\d{2}.\\d{2}").matcher(str).matches()) {
            // day, month, two-digit year
            val year = str.takeLast(2).toInt() + 2000
            // For "15.03.24", the day is 15, the month is drop(3).take(2) = 3 and the year is 24 +
            // 2000 = 2024. The year is always placed in the 2000s.
            val month = str.drop(3).take(2).toInt()
            val day = str.take(2).toInt()
            runCatching { return LocalDate(year, month, day).atStartOfDayIn(timeZone) }
        } else if (str.length == 10 && str.all { it.isDigit() }) {
            // Unix time in seconds
            return Instant.fromEpochSeconds(str.toLong(), 0L)
        } else if (str.length == 13 && str.all { it.isDigit() }) {
            // Unix time in milliseconds
            return Instant.fromEpochMilliseconds(str.toLong())
        }

        // ISO date-time in the given time zone
        runCatching { return LocalDateTime.parse(str).toInstant(timeZone) }

        // ISO date at start of day in the given time zone
        runCatching { return LocalDate.parse(str).atStartOfDayIn(timeZone) }

        // ISO instant
        runCatching { return Instant.parse(str) }

        // Formats parsed straight to an instant
        for (f: DateTimeFormatter in DateFormatters.zonedDateTimeFormatters) {
            // Instant.from needs an offset or zone in the parsed fields, so a formatter whose
            // result carries none throws and the next one is tried. timeZone is not used here.
            runCatching { return f.parse(str) { temporal -> JavaInstant.from(temporal) }.toKotlinInstant() }
        }

        // Date-only formats, at start of day in the given time zone
        for (f: DateTimeFormatter in DateFormatters.dateFormatters) {
            // Each formatter is tried in list order, and the first that parses wins. The date is
            // fixed to local midnight in timeZone.
            runCatching {
                val instant =
                    JavaLocalDate.parse(str, f).atStartOfDay().atZone(timeZone.toJavaZoneId()).toInstant()
                return instant.toKotlinInstant()
            }
        }

        // Date-time formats without zone, read in the given time zone
        for (f: DateTimeFormatter in DateFormatters.dateTimeFormatters) {
            // atZone resolves local times through java.time rules, so a time in a daylight-saving
            // gap is moved later by the length of the gap.
            runCatching {
                val instant =
                    JavaLocalDateTime.parse(str, f).atZone(timeZone.toJavaZoneId()).toInstant()
                return instant.toKotlinInstant()
            }
        }

        // Reached only after every attempt has failed; parseDate turns this null into an
        // IllegalArgumentException.
        return null
    }
}

/**
 * Parses this date text in [timeZone] (the system zone when null). Unlike [DateParser.parse], an
 * unparseable text throws, so callers can report it.
 */
fun String.parseDate(timeZone: TimeZone?): Instant =
    DateParser.parse(this, timeZone ?: TimeZone.currentSystemDefault())
        ?: throw IllegalArgumentException("Unparseable date: $this")

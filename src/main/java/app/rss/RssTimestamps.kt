package app.rss

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

/**
 * The timestamp patterns share one core: an optional bracket, up to two leading digits, and
 * seconds as two digits.
 */
public object RssTimestamps {
  /**
   * Regular expression that matches an optional opening bracket or parenthesis, followed by a time
   * duration or timestamp that can be in one of the following formats: HH:MM:SS, H:MM:SS,
   * MM:SS, or M:SS. This pattern also matches an optional closing bracket or parenthesis.
   *
   * Here are some examples of strings that this pattern can match:
   *
   * 00:00, 0:00, 0:00:00, 00:00:00, (00:00), (0:00:00), [00:00], [0:00:00]
   */
  public val TIMESTAMP_PATTERN: Regex = """[(\[]?\d{0,2}:?\d{1,2}:\d{2}[)\]]?""".toRegex()

  /**
   * Regular expression that matches `<p`, followed by any characters up to an opening
   * parenthesis, followed by a [TIMESTAMP_PATTERN] timestamp.
   */
  public val PARAGRAPH_TIMESTAMP_PATTERN: Regex =
    """<p.+?(?=\()[(\[]?\d{0,2}:?\d{1,2}:\d{2}[)\]]?""".toRegex()

  /**
   * Regular expression that matches an opening list item tag (`<li`), followed by any
   * characters up to an opening bracket, followed by a [TIMESTAMP_PATTERN] timestamp.
   */
  public val LIST_ITEM_TIMESTAMP_PATTERN: Regex =
    """<li.+?(?=\[)[(\[]?\d{0,2}:?\d{1,2}:\d{2}[)\]]?""".toRegex()

  /** Regular expression that captures the content of a `<p>` tag, up to a timestamp. */
  public val PARAGRAPH_CONTENT_PATTERN: Regex =
    """<p>([\s\S]*?(?=[(\[]?\d{0,2}:?\d{1,2}:\d{2}[)\]]?))[(\[]?\d{0,2}:?\d{1,2}:\d{2}[)\]]?""".toRegex()

  /**
   * Regular expression that matches a time duration or timestamp (optionally enclosed in
   * brackets or parentheses) followed by any other characters until a `<` character is
   * found.
   *
   * Here are some examples of strings that this pattern can match:
   *
   * * `00:00 (This is a title) <`
   * * `[0:00:00 (This is a title) <`
   * * `00:00<`
   */
  public val TRAILING_TIMESTAMP_PATTERN: Regex =
    """[(\[]?\d{0,2}:?\d{1,2}:\d{2}[)\]]?.*?(?=<)""".toRegex()

  /**
   * Parses a given duration string in the format of `HH:mm:ss` or `mm:ss` and
   * returns the equivalent duration in seconds.
   *
   * @param duration The duration string to parse, in the format of `HH:mm:ss` or `mm:ss`.
   * @return The equivalent duration in seconds, or `null` if the input string is not a valid
   * duration.
   */
  public fun parseDuration(duration: String?): Int? {
    // A bare integer such as "90" is taken as seconds and returned as is.
    duration?.toIntOrNull()?.let { return it }

    // Each part keeps only its leading digits, so "05.5" gives 5. Parts with no leading digit are
    // dropped, which changes the count, so "1::30" reads as 1:30.
    val times = duration
        ?.split(":")
        ?.mapNotNull { e ->
          e.takeWhile { it.isDigit() }
              .toLongOrNull()
        } ?: emptyList()

    // Two parts mean minutes and seconds, and three mean hours, minutes and seconds. Any other
    // count gives null.
    return when (times.size) {
      2 -> {
        // Example: "1:30" gives 60 + 30 = 90 seconds.
        val t0 = (times[0].minutes.inWholeSeconds + times[1]).toInt()
        t0
      }
      3 -> {
        // Example: "1:02:03" gives 3600 + 120 + 3 = 3723 seconds.
        val t0 =
          (times[0].hours.inWholeSeconds + times[1].minutes.inWholeSeconds + times[2]).toInt()
        t0
      }
      else -> null
    }
  }

  /**
   * Parses the given text and returns a list of [RssOutline] objects representing the
   * outlines in the text. Each outline is parsed by searching for a [TIMESTAMP_PATTERN],
   * which is a regular expression that matches a time duration, such as "0:00" or "[1:30]". If a
   * match is found, the [RssOutline.OutlineParser] is used to parse the line and extract the outline
   * information.
   *
   * @param text The text to parse.
   * @return A list of [RssOutline] objects.
   */
  public fun parseOutlines(text: String): List<RssOutline>? {
    // Gives null, never an empty list, for single-line text or when no line yields an outline.
    // Only the first timestamp on each line is used.
    return text.lines()
        .takeIf { list -> list.size > 1 }
        ?.mapNotNull { line ->
          TIMESTAMP_PATTERN.find(input = line)
              ?.value
              ?.let { duration ->
                RssOutline.OutlineParser
                    .parse(
                        durationStr = duration,
                        title = line
                    )
              }
        }
        ?.takeIf { list -> list.isNotEmpty() }
  }
}

package app.rss

/**
 * An outline of content.
 *
 * @param duration The duration in seconds.
 * @param title The title.
 */
public data class RssOutline(val duration: Int, val title: String) {
  /** Builds an outline from a timestamp text and the line it was found in. */
  public object OutlineParser {
    public fun parse(durationStr: String?, title: String?): RssOutline? {
      // Keeps only digits, colons and dots, so "[1:30]" becomes "1:30" before parsing.
      val durationText = durationStr
          ?.filter { character -> character.isDigit() || character == ':' || character == '.' }
      val finalDuration = durationText?.let { RssTimestamps.parseDuration(it) }

      // Strips the timestamp and surrounding separators from the title.
      var processedTitle = (title ?: "").clean().orEmpty().trim()

      // The timestamp is removed as a plain prefix, a plain suffix, or a parenthesised suffix such
      // as "(1:30)".
      processedTitle = processedTitle.removePrefix(durationText ?: "")
      processedTitle = processedTitle.removeSuffix(durationText ?: "")
      processedTitle = processedTitle.removeSuffix("(${durationText ?: ""})")

      processedTitle = processedTitle.trim()
      processedTitle = processedTitle.removeSuffix("(")
      processedTitle = processedTitle.trim()

      // Each separator is removed at most once per side, and whitespace is trimmed only
      // afterwards, so "– Intro" yields "Intro".
      processedTitle = processedTitle.removePrefix("–")
      processedTitle = processedTitle.removeSuffix("–")
      processedTitle = processedTitle.removePrefix("—")
      processedTitle = processedTitle.removePrefix(":")
      processedTitle = processedTitle.removeSuffix("—")
      processedTitle = processedTitle.removePrefix("-")
      processedTitle = processedTitle.removeSuffix("-")

      processedTitle = processedTitle.trim()

      val finalTitle = processedTitle.nullIfBlank()

      // An outline is produced only when both a duration and a title were obtained.
      return finalDuration?.let { o -> finalTitle?.let { s -> RssOutline(o, s) } }
    }
  }
}

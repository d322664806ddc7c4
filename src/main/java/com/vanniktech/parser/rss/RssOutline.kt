/*
 * Builds a chapter outline from raw duration and title text, and returns null unless both a
 * duration and a cleaned title remain.
 */
package com.vanniktech.parser.rss

public data class RssOutline(
  val duration: Int,
  val title: String,
) {
  public companion object {
    public fun from(
      durationString: String?,
      titleString: String?,
    ): RssOutline? {
      // Characters other than digits and colons are dropped first, so "1:02:03 min" becomes
      // "1:02:03", which parseDuration turns into 3723 seconds.
      val durationInt = parseDuration(
        durationString?.filter { it.isDigit() || it == ':' },
      )

      // Strips a trailing "(" and leading/trailing dashes from the pruned title.
      val title = titleString
        .orEmpty()
        .prune()
        .trim()
        .removeSuffix("(")
        .trim()
        .removePrefix("\u2013")
        .removeSuffix("\u2013")
        .removePrefix("\u2014")
        .removeSuffix("\u2014")
        .removePrefix("-")
        .removeSuffix("-")
        .trim()
        .takeIfNotBlank()

      // If either part is missing, no outline is produced.
      return if (durationInt != null && title != null) {
        RssOutline(durationInt, title)
      } else {
        null
      }
    }
  }
}

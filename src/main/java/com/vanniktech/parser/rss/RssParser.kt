package com.vanniktech.parser.rss

import java.util.concurrent.TimeUnit
import org.w3c.dom.Node
import org.w3c.dom.NodeList

/**
 * Pattern to find RSS Images inside RSS description fields
 */
internal val REGEX_IMAGE = "<img[\\w\\d='\" -]* src=[\\s]*\"".toRegex()
/**
 * if the description contains something like 'It&#8217;s 8 o&#8217;clock in &#8230;' => replace
 */
internal val REGEX_ENCODINGS = "&#[\\d]+;".toRegex()

/**
 * Converts a NodeList to a List.
 */
internal fun NodeList.items(): List<Node?> = (0 until length).map { index ->
  item(index)
}

/**
 * Parses a duration given either as plain seconds or as "hh:mm:ss" / "mm:ss" into seconds.
 */
internal fun parseDuration(string: String?): Int? {
  // A plain integer wins, so "3600" is 3600 seconds and is never split.
  val seconds = string?.toIntOrNull()
  // Parts keep only leading digits and digitless parts drop out, so "1:x:5" is read as mm:ss, 65.
  val parts = string
    ?.split(":")
    ?.mapNotNull { part -> part.takeWhile { it.isDigit() }.toLongOrNull() }
    .orEmpty()

  return when {
    seconds != null -> seconds
    // "1:02:03" gives 3600 + 120 + 3 = 3723.
    parts.size == 3 -> (TimeUnit.HOURS.toSeconds(parts[0]) + TimeUnit.MINUTES.toSeconds(parts[1]) + parts[2]).toInt()
    parts.size == 2 -> (TimeUnit.MINUTES.toSeconds(parts[0]) + parts[1]).toInt()
    else -> null
  }
}

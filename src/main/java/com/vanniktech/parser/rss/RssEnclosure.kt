/*
 * Holds an RSS enclosure: its url, plus an optional length and type.
 */
package com.vanniktech.parser.rss

data class RssEnclosure(
  val url: String,
  val length: Long?,
  val type: String?
)

/*
 * Immutable record of one parsed feed entry, keeping both raw and pruned title and description
 * alongside links, media, categories and chapter outlines.
 */
package com.vanniktech.parser.rss

import java.time.Instant

public data class RssItem(
  val title: String,
  val prunedTitle: String,
  val description: String?,
  val prunedDescription: String?,
  val link: String?,
  val guid: String?,
  val pubDate: Instant?,
  val image: String?,
  val comments: String?,
  val categories: List<String>,
  val enclosures: List<RssEnclosure>,
  val itunesDuration: Int?,
  val outlines: List<RssOutline>,
)

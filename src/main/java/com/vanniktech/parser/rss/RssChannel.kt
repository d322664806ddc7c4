/*
 * Holds a parsed RSS channel: a required url, title, description and link, optional metadata, and
 * its items.
 */
package com.vanniktech.parser.rss

import java.time.Instant

data class RssChannel(
  val url: String,
  val title: String,
  val description: String,
  val link: String,
  val image: RssImage?,
  val generator: String?,
  val lastBuildDate: Instant?,
  val copyright: String?,
  val language: String?,
  val managingEditor: String?,
  val items: List<RssItem>
)

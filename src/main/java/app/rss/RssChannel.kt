/*
 * A parsed feed channel: its metadata plus its item list. The nullable fields stay null when the
 * feed does not give them.
 */
package app.rss

import kotlinx.datetime.Instant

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
  val items: List<RssItem>,
  val ttl: Int?,
)

package app.rss

import kotlinx.datetime.Instant

/**
 * Represents a single item of the RSS channel.
 *
 * @param title Title of the entry.
 * @param prunedTitle Pruned title of the entry.
 * @param description Description of the entry.
 * @param link Link of the entry.
 * @param pubDate Publishing date of the entry.
 * @param image Image associated with this entry.
 * @param comments Comments associated with this entry.
 * @param commentsCount Comments count associated with this entry.
 * @param categories Categories associated with this entry.
 * @param enclosures Enclosures for this entry.
 * @param itunesDuration The specified duration of this item.
 * @param outlines Outlines for this entry.
 */
public data class RssItem(
  val title: String?,
  val prunedTitle: String?,
  val description: String?,
  val prunedDescription: String?,
  val link: String?,
  val guid: String?,
  val pubDate: Instant?,
  val image: String?,
  val comments: String?,
  val commentsCount: Int?,
  val categories: List<String>,
  val enclosures: RssEnclosures,
  val itunesDuration: Int?,
  val outlines: List<RssOutline>,
  val author: RssItemAuthor?,
)

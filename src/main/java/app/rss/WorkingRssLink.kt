/*
 * The attributes of a link as found, each of which may be null.
 */
package app.rss

data class WorkingRssLink(
  val href: String?,
  val type: String?,
  val rel: String?,
  val title: String?,
)

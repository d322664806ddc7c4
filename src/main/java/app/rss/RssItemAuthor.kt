package app.rss

/** Represents the author of an RSS item. */
public data class RssItemAuthor(
  val name: String?,
  val link: String?,
  val email: String?,
  val image: String?,
)

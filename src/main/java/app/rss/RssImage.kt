package app.rss

/** An RSS image. */
public data class RssImage(
  val url: String?,
  val title: String?,
  val link: String?,
  val width: Int?,
  val height: Int?
)

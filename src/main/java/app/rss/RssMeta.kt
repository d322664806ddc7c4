package app.rss

/** A feed's meta information. */
public data class RssMeta(
  val property: String?,
  val content: String?,
)

package app.rss

/** The URL is invalid. */
public class RssInvalidUrlException(public val url: String, public val failure: RssFailureReason) : RssException(
  message = "Invalid url $url failure: $failure"
)

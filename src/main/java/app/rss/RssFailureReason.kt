package app.rss

/**
 * Why a url was rejected without being parsed as a feed.
 */
enum class RssFailureReason {
  /** The url does not parse, so no request is made. */
  INVALID_URL_SCHEME,

  /** A forwarded page was no feed either; forwards are followed only one level deep. */
  FORWARD_BUT_NO_RSS,
}

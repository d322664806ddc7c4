/*
 * Receives a found feed URL along with its warning and related links.
 */
package app.rss

fun interface FeedLinkListener {
  fun onFeedLinkFound(url: String, source: ParseWarning, links: Collection<String>)
}

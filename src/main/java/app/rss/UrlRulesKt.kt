/*
 * Holds the feed-URL rule tables and the URL scheme prefixes, and detects the media type of a
 * linked resource.
 */
package app.rss

import app.http.UrlEquality
import com.vanniktech.ui.MimeType

@JvmField
val DIRECT_FEED_RULES = listOf(
  "reddit.com" to "reddit.com/.rss",
  "reddit.com/" to "reddit.com/.rss",
)

@JvmField
val TEMPLATE_FEED_RULES = listOf(
  "medium.com/" to "medium.com/feed/{{id}}",
  "reddit.com/r/" to "reddit.com/r/{{id}}.rss",
  "youtube.com/c/" to "youtube.com/feeds/videos.xml?user={{id}}",
  "youtube.com/@" to "youtube.com/feeds/videos.xml?user={{id}}",
  "youtube.com/playlist?list=" to "youtube.com/feeds/videos.xml?playlist_id={{id}}",
)

@JvmField
val URL_PREFIXES = listOf("https://", "http://")

/**
 * Tries each source in turn and returns the first match. The order is: the declared MIME type, a
 * fixed CDN prefix taken as JPEG, the text after the last dot of a non-empty last path segment,
 * and finally a trailing slash taken as HTML. If none matches, the result is null.
 */
fun detectMediaType(mimeType: String?, url: String): MimeType? {
  MimeType.ofString(mimeType)?.let { return it }

  // Images from this CDN are treated as JPEG.
  if (url.startsWith("https://ocdn.eu/pulscms-transforms/1", ignoreCase = true)) {
    return MimeType.JPEG
  }

  val lastPathSegment = UrlEquality.parseUrl(url)?.pathSegments?.lastOrNull()?.takeIf { it.isNotEmpty() }
  if (lastPathSegment != null) {
    MimeType.ofLenient(lastPathSegment.substringAfterLast('.'))?.let { return it }
  }

  return if (url.endsWith("/")) MimeType.HTML else null
}

fun String.findMatchingPrefix() = URL_PREFIXES.firstOrNull { startsWith(it, ignoreCase = true) }

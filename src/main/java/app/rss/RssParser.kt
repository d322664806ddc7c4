/*
 * Reads a whole feed body into bytes for parseFeed and turns the links, images and dates found in
 * it into usable values relative to the feed's own url. Relative links go through resolveUrl:
 * image links arrive via normalizeLink with fromImage set, item links via findLink without it.
 * Dates that fail to parse are reported to warningListener with the raw text and come back as
 * null.
 */
package app.rss

import app.format.dates.parseDate
import app.http.UrlEquality
import io.ktor.http.Url
import io.ktor.http.decodeURLPart
import io.ktor.http.protocolWithAuthority
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import kotlinx.datetime.TimeZone

class RssParser(internal val url: String, internal val warningListener: FeedLinkListener, private val zone: TimeZone?) {

  suspend fun parse(input: ByteReadChannel, charset: String) =
      input.readRemaining().readBytes()
          .let { source -> parseFeed(source, charset) }

  /**
   * Sorts images by height plus width, counting a missing size as 0, so 100x50 (150) beats 80x60
   * (140); drops any with a -1 size and returns the first whose url normalizes, borrowing title
   * and link from another entry with the same url when its own are null.
   */
  @Suppress("MagicNumber")
  internal fun buildItem(images: ArrayList<RssImage?>): RssImage? = images
      .asSequence()
      .filterNotNull()
      .sortedByDescending { (it.height ?: 0) + (it.width ?: 0) }
      .filter { it.width != -1 && it.height != -1 }
      .firstNotNullOfOrNull { linkImage ->
        linkImage
            .url
            .normalizeLink()
            ?.let { link ->
              val linkedImage =
                  images
                      .firstOrNull { linkImage != it && UrlEquality.sameUrl(link, it?.url) }

              RssImage(link,
                       linkImage.title?.toPlainText() ?: linkedImage?.title?.toPlainText(),
                       linkImage.link?.trim() ?: linkedImage?.link?.trim(),
                       linkImage.width,
                       linkImage.height)
            }
      }

  internal fun List<WorkingRssLink>.findLink(): String? =
      map { WorkingRssLink(UrlEquality.parseUrl(it.href)?.toString(), it.type, it.rel, it.title) }
          .filter { it.rel != "self" }
          .let { hrefs ->
            hrefs
                .firstOrNull { it.href != null && it.type == "text/html" && it.rel == "alternate" }
                ?.href ?:
                hrefs
                    .firstOrNull { it.href != null }
                    ?.href
                    ?.let { resolveUrl(it) }
                    ?.takeIf { !it.startsWith("http://localhost/") }
          }

  /**
   * Any exception, not just a format error, is turned into a warning and a null result.
   */
  internal fun parseDate(value: String) =
      runCatching {
        value.parseDate(zone)
      }
          .getOrElse {
            warningListener.onFeedLinkFound(url, ParseWarning.NON_PARSEABLE_DATE, listOf(value))
            null
          }

  @Suppress("ReturnCount")
  fun resolveUrl(link: String, fromImage: Boolean = false): String? {

    // Protocol-relative link, e.g. "//host/path"
    if (link.startsWith("//"))
      return (url.substring(0, url.indexOf("//")) + link).toPlainText()

    // For this: "/image/2303020"
    if (link.matches("^/[^/].*".toRegex())) {
      val slashUrl = Url(url)
      return (slashUrl.protocolWithAuthority + link).toPlainText()
    }

    if ((fromImage && link.startsWith("www.")) || link.startsWith("https://") || link.startsWith("http://"))
      return link.toPlainText()

    val strippedUrl = url
        .replace("https://", "")
        .replace("http://", "")
        .replace("www.", "")
    val firstUrlChunk = strippedUrl.split("/").first()
    val linkFirstChunk = link.split("/").firstOrNull { it.isNotBlank() }

    // See if the url shares the same host as the feed. If so, we only need to prepend the scheme.
    // Otherwise we need to implicitly assume the same host, and prepend the resulting link
    // with the feed's host. e.g. /foo/bar becomes feed.com/foo/bar
    return if (linkFirstChunk != null && firstUrlChunk.startsWith(linkFirstChunk) || !fromImage) {
      val prefixedLink = url.findMatchingPrefix()?.plus(link) ?: link
      prefixedLink.replace(" ", "%20")
    } else {
      val urlWithoutPath = url.findMatchingPrefix()?.plus(firstUrlChunk)

      // Adds a slash only when neither the host part nor the link has one.
      if (!link.startsWith("/") && urlWithoutPath?.endsWith("/") != true) {
        urlWithoutPath?.let { "$it/$link" } ?: link
      } else {
        urlWithoutPath?.plus(link) ?: link
      }
    }.toPlainText()
  }

  /**
   * A link that fails to decode becomes null rather than throwing.
   */
  internal fun String?.normalizeLink(): String? =
      this
          ?.trim()
          ?.nullIfBlank()
          ?.runCatching { decodeURLPart() }
          ?.getOrNull()
          ?.replace("http://https", "https")
          ?.let { resolveUrl(it, true) }
}

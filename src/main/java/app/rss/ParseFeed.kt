package app.rss

import app.xml.XmlLookups
import java.nio.charset.Charset
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.jsoup.Jsoup
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser

/**
 * Reads the fetched bytes as a feed. An RSS, Atom or RDF document gives its channel with every item
 * that has a title or description. An HTML page that links feeds throws [RssForwardsException], so
 * the caller can fetch them instead; any other document throws [FeedParseException], and an empty
 * one [RssEmptyException].
 */
internal suspend fun RssParser.parseFeed(bytes: ByteArray, charset: String): RssChannel {
  // An unknown charset is reported once and read as UTF-8.
  val knownCharset = runCatching { Charset.forName(charset) }.getOrNull() ?: run {
    warningListener.onFeedLinkFound(url, ParseWarning.MISSING_ENCODING, listOf(charset))
    Charsets.UTF_8
  }
  val text = String(bytes, knownCharset).removePrefix("\uFEFF").trim()
  if (text.isEmpty()) throw RssEmptyException()

  val document = Jsoup.parse(text, url, Parser.xmlParser())
  val root = document.children().firstOrNull() ?: throw RssEmptyException()
  val feedType = FeedType.entries.firstOrNull { it.rootTag.equals(root.tagName(), ignoreCase = true) }
    ?: throw forwardsOrUnexpected(text, root)

  // RSS keeps channel data and items inside <channel>; RDF keeps the channel data there and the
  // items beside it; Atom keeps both in the root.
  val channelElement = when (feedType) {
    FeedType.ATOM -> root
    FeedType.RSS, FeedType.RDF -> XmlLookups.firstChild(root, "channel")
      ?: throw FeedParseException("Missing channel in $url")
  }
  val itemContainer = if (feedType == FeedType.RSS) channelElement else root

  val title = XmlLookups.childText(channelElement, feedType.titleTag)?.toPlainText()
  val description = feedType.descriptionTags
    .firstNotNullOfOrNull { XmlLookups.childText(channelElement, it)?.nullIfBlank() }
    ?.toPlainText()
  val links = when (feedType.multiLink) {
    true -> XmlLookups.children(channelElement, feedType.linkTag).map { linkElement ->
      val attributes = linkElement.attributes()
      WorkingRssLink(
        XmlLookups.attribute(attributes, feedType.hrefAttr),
        XmlLookups.attribute(attributes, feedType.linkTypeAttr),
        XmlLookups.attribute(attributes, feedType.relAttr),
        XmlLookups.attribute(attributes, feedType.linkTitleAttr),
      )
    }
    false -> listOf(WorkingRssLink(XmlLookups.childText(channelElement, feedType.linkTag)?.trim(), null, null, null))
  }

  val image = when (feedType) {
    FeedType.ATOM -> listOfNotNull(
      XmlLookups.childText(channelElement, "logo"),
      XmlLookups.childText(channelElement, "icon"),
    ).map { RssImage(it, null, null, null, null) }
    FeedType.RSS, FeedType.RDF -> listOfNotNull(
      XmlLookups.firstChild(channelElement, "image")?.let { imageElement ->
        RssImage(
          XmlLookups.childText(imageElement, "url") ?: XmlLookups.attributeOf(imageElement, "rdf:resource"),
          XmlLookups.childText(imageElement, "title"),
          XmlLookups.childText(imageElement, "link"),
          XmlLookups.childInt(imageElement, "width"),
          XmlLookups.childInt(imageElement, "height"),
        )
      },
      XmlLookups.firstChild(channelElement, "itunes:image")?.let { imageElement ->
        RssImage(XmlLookups.attributeOf(imageElement, "href"), null, null, null, null)
      },
    )
  }

  val lastBuildDate = listOf("lastBuildDate", "pubDate", "updated", "dc:date")
    .firstNotNullOfOrNull { XmlLookups.childText(channelElement, it)?.nullIfBlank() }
    ?.let { parseDate(it.trim()) }

  // Items are parsed in parallel and keep their document order.
  val items = coroutineScope {
    XmlLookups.children(itemContainer, feedType.entryTag)
      .map { itemElement -> async { parseItem(itemElement, feedType) } }
      .awaitAll()
      .filterNotNull()
  }

  return RssChannel(
    url,
    title.orEmpty(),
    description.orEmpty(),
    links.findLink() ?: url,
    buildItem(ArrayList(image)),
    XmlLookups.childText(channelElement, "generator")?.trim()?.nullIfBlank(),
    lastBuildDate,
    (XmlLookups.childText(channelElement, "copyright") ?: XmlLookups.childText(channelElement, "rights"))?.toPlainText()?.nullIfBlank(),
    (XmlLookups.childText(channelElement, "language") ?: XmlLookups.childText(channelElement, "dc:language"))?.trim()?.nullIfBlank(),
    XmlLookups.childText(channelElement, "managingEditor")?.trim()?.nullIfBlank(),
    items,
    XmlLookups.childInt(channelElement, "ttl"),
  )
}

/**
 * An HTML page announcing feeds in its <link rel="alternate"> elements forwards to them; anything
 * else is no feed.
 */
private fun RssParser.forwardsOrUnexpected(text: String, root: Element): Exception {
  if (root.tagName().equals("html", ignoreCase = true)) {
    val html = Jsoup.parse(text, url)
    val forwards = html.select("link[href]")
      .map { WorkingRssLink(it.attr("href").nullIfBlank(), it.attr("type").nullIfBlank(), it.attr("rel").nullIfBlank(), it.attr("title").nullIfBlank()) }
      .filter { it.rel.equals("alternate", ignoreCase = true) && (it.type?.lowercase() in FEED_LINK_TYPES) }
      .mapNotNull { link -> link.href?.let { resolveUrl(it) }?.let { RssForward(link.title?.toPlainText() ?: html.title(), it) } }
      .distinctBy { it.url }
    if (forwards.isNotEmpty()) {
      return RssForwardsException(url, html.title(), forwards)
    }
  }
  val children = root.children().joinToString(", ") { it.tagName() }
  return FeedParseException("Unexpected document tree: ${root.tagName()} -> $children")
}

private val FEED_LINK_TYPES = setOf("application/rss+xml", "application/atom+xml", "application/rdf+xml", "application/xml", "text/xml")

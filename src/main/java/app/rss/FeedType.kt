package app.rss

/**
 * The three feed dialects and the tags and attributes each one keeps its parts in. The root tag
 * tells them apart.
 */
enum class FeedType(
  val rootTag: String,
  val entryTag: String,
  val titleTag: String,
  val descriptionTags: List<String>,
  val linkTag: String,
  val multiLink: Boolean,
) {
  RSS("rss", "item", "title", listOf("description"), "link", false),
  ATOM("feed", "entry", "title", listOf("subtitle", "tagline"), "link", true),
  RDF("rdf:RDF", "item", "title", listOf("description", "dc:description"), "link", false),
  ;

  // Link elements of multi-link feeds carry their data in attributes.
  val hrefAttr = "href"
  val linkTypeAttr = "type"
  val relAttr = "rel"
  val linkTitleAttr = "title"

  // media:content elements; images among them are picked by medium or type.
  val itemTag = "media:content"
  val mediaContentUrlAttr = "url"
  val mediaContentTypeAttr = "type"
  val mediaMediumAttr = "medium"
  val imageWidthAttr = "width"
  val imageHeightAttr = "height"

  // The item's own image element (<image url="..."/> or itunes:image href).
  val imageTag get() = if (this == ATOM) "media:thumbnail" else "itunes:image"
  val imageUrlTag get() = if (this == ATOM) "url" else "href"

  /** The item image element has no size; it counts as this many pixels each way. */
  val defaultImageSize = 1

  val mediaGroupTag = "media:group"
  val mediaContentTag = "media:content"
  val mediaUrlAttr = "url"
  val mediaWidthAttr = "width"
  val mediaHeightAttr = "height"

  val thumbnailsTag = "media:thumbnail"
  val thumbnailUrlTag = "url"
  val thumbnailWidthTag = "width"
  val thumbnailHeightTag = "height"

  val commentsTag = "comments"

  /** The comment count (slash:comments). */
  val durationSecondsTag = "slash:comments"

  val categoriesTag = "category"

  /** Atom keeps the category in the term attribute, RSS and RDF in the element's text. */
  val categoryIsElement get() = this == ATOM
  val categoryAttr = "term"

  val enclosureTag = "enclosure"
  val enclosureUrlAttr = "url"
  val enclosureTypeAttr = "type"
  val enclosureLengthAttr = "length"

  val durationTag = "itunes:duration"

  // Podlove simple chapters.
  val outlineTag = "psc:chapters"
  val outlineChildTag = "psc:chapter"
  val outlineDurationAttr = "start"
  val outlineTitleAttr = "title"

  val authorTag = "author"
  val authorNameTag = "name"
  val authorLinkTag = "uri"
  val authorEmailTag = "email"
  val authorImageTag = "image"
  val authorImageUrlAttr = "href"
}

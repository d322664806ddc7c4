/*
 * Turns one feed item element into an RssItem, reading its children through XmlLookups by the tag
 * and attribute names its FeedType supplies, so RSS, Atom and RDF items share one path. All work
 * runs on Dispatchers.Default inside a coroutineScope. It first gathers raw text, links, media,
 * enclosures, categories, outline entries and author fields. Only when a title or a plain
 * description exists does it pull images out of the description HTML, pass every image candidate
 * to buildItem, choose a link, parse the date and duration and build the item; otherwise it
 * returns null.
 */
package app.rss

import app.http.UrlEquality
import com.vanniktech.ui.MimeType
import app.xml.XmlLookups
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

/**
 * Returns null when the item has neither a non-blank title nor a description that still has plain
 * text after the title is stripped from its start; the other fields never decide this on their
 * own.
 */
internal suspend fun RssParser.parseItem(
    itemElement: Element,
    feedType: FeedType
): RssItem? = coroutineScope {
    withContext(Dispatchers.Default) {
        val title = XmlLookups.childText(itemElement, feedType.titleTag)
            ?.trim().nullIfBlank()
        // The tags are in preference order: for RSS and RDF, content:encoded wins over
        // description, and for Atom, summary wins over content.
        val tagsToTry = when (feedType) {
            FeedType.RSS -> listOf("content:encoded", "description")
            FeedType.ATOM -> listOf("summary", "content")
            FeedType.RDF -> listOf("content:encoded", "description")
        }
        // Keeps one entry per tag, nulls included, so the description can take the first present
        // tag and every present tag is later scanned for embedded images.
        val descriptionTags = tagsToTry.map { feedTag ->
            XmlLookups.childText(itemElement, feedTag)
        }
        val linkTag = feedType.linkTag
        // In a multi-link format, each link child becomes a candidate built from its href, type,
        // rel and title attributes; otherwise the single link child's text is the only candidate,
        // with no attributes.
        val linkElements = when (feedType.multiLink) {
            true -> XmlLookups.children(itemElement, linkTag)
                .map { linkElement ->
                    val attributes = linkElement.attributes()
                    WorkingRssLink(
                        XmlLookups.attribute(
                            attributes,
                            feedType.hrefAttr
                        ),
                        XmlLookups.attribute(
                            attributes,
                            feedType.linkTypeAttr
                        ),
                        XmlLookups.attribute(attributes, feedType.relAttr),
                        XmlLookups.attribute(
                            attributes,
                            feedType.linkTitleAttr
                        )
                    )
                }
            false -> {
                listOf(WorkingRssLink(XmlLookups.childText(itemElement, linkTag), null, null, null))
            }
        }

        val guidTag = when (feedType) {
            FeedType.RSS -> "guid"
            FeedType.ATOM -> "id"
            FeedType.RDF -> "dc:identifier"
        }
        // Kept untrimmed here because for RSS it also serves as a link candidate further down; the
        // trimmed form is stored separately.
        val guid = XmlLookups.childText(itemElement, guidTag)

        val publishDateTag = when (feedType) {
            FeedType.RSS -> "pubDate"
            FeedType.ATOM -> "updated"
            FeedType.RDF -> "dc:date"
        }
        val publishedDate = XmlLookups.childText(itemElement, publishDateTag)
        val images: MutableList<RssImage> = mutableListOf()
        // Adds an entry to images when either the medium attribute says image, ignoring case, or
        // the detected type falls in MimeType.IMAGE; width and height that are not integers become
        // null.
        XmlLookups.children(itemElement, feedType.mediaContentTag)
            .forEach {
                val attributes = it.attributes()
                val mediaContentUrl =
                    XmlLookups.attribute(attributes, feedType.mediaContentUrlAttr)
                // A missing url becomes an empty string for the type detection, which then relies
                // on the content type alone.
                val mediaContentType =
                    XmlLookups.attribute(attributes, feedType.mediaContentTypeAttr)
                val mediaMedium = XmlLookups.attribute(attributes, feedType.mediaMediumAttr)
                val mediaType =
                    detectMediaType(mediaContentType, mediaContentUrl ?: "")
                if ((mediaMedium != null && mediaMedium.equals(
                        "image",
                        ignoreCase = true
                    ))
                    || mediaType != null && mediaType in MimeType.IMAGE
                ) {
                    val width = XmlLookups.attribute(attributes, feedType.imageWidthAttr)
                    val height = XmlLookups.attribute(attributes, feedType.imageHeightAttr)
                    images.add(
                        RssImage(
                            mediaContentUrl,
                            null,
                            null,
                            width?.toIntOrNull(),
                            height?.toIntOrNull()
                        )
                    )
                }
            }
        // Only the first image child is read, and both sides of its size come from the feed type's
        // default size rather than from the element.
        val imageTag = XmlLookups.firstChild(itemElement, feedType.imageTag)
            ?.let { imageElement ->
                val imageUrl =
                    XmlLookups.attribute(imageElement.attributes(), feedType.imageUrlTag)
                RssImage(
                    imageUrl,
                    null,
                    null,
                    feedType.defaultImageSize,
                    feedType.defaultImageSize
                )
            }

        // Reads only the first media content child of each media group, so a group with several
        // sizes contributes one image.
        val mediaGroupImages = XmlLookups.children(itemElement, feedType.mediaGroupTag).mapNotNull {
            XmlLookups.firstChild(it, feedType.mediaContentTag)
        }.map {
            val attributes = it.attributes()
            val url = XmlLookups.attribute(attributes, feedType.mediaUrlAttr)
            val width = XmlLookups.attribute(attributes, feedType.mediaWidthAttr)
            val height = XmlLookups.attribute(attributes, feedType.mediaHeightAttr)
            RssImage(
                url,
                null,
                null,
                width?.toIntOrNull(),
                height?.toIntOrNull()
            )
        }

        // Unlike the loop above, this takes the first media content child with no medium or type
        // check and reads the url, width and height attribute names meant for groups.
        val mediaContentElement = XmlLookups.firstChild(itemElement, feedType.mediaContentTag)
            ?.let {
                val attributes = it.attributes()
                val url = XmlLookups.attribute(attributes, feedType.mediaUrlAttr)
                val width = XmlLookups.attribute(attributes, feedType.mediaWidthAttr)
                val height = XmlLookups.attribute(attributes, feedType.mediaHeightAttr)
                RssImage(
                    url,
                    null,
                    null,
                    width?.toIntOrNull(),
                    height?.toIntOrNull()
                )
            }
        // Each thumbnail child's url, width and height come from the text of its own child
        // elements, not from attributes.
        val mediaThumbnailTag = XmlLookups.children(
            itemElement,
            feedType.thumbnailsTag
        ).map { mediaThumbNailElement ->
            val url = XmlLookups.firstChild(mediaThumbNailElement, feedType.thumbnailUrlTag)?.text()
            val width = XmlLookups.firstChild(mediaThumbNailElement, feedType.thumbnailWidthTag)?.text()
            val height = XmlLookups.firstChild(mediaThumbNailElement, feedType.thumbnailHeightTag)?.text()
            RssImage(
                url,
                null,
                null,
                width?.toIntOrNull(),
                height?.toIntOrNull()
            )
        }

        val comments =
            XmlLookups.childText(itemElement, feedType.commentsTag)
        // Read as an integer directly by XmlLookups, separately from the duration text parsed
        // further down.
        val startTime =
            XmlLookups.childInt(itemElement, feedType.durationSecondsTag)

        // When categoryIsElement is set the category is an attribute value and elements without it
        // are dropped; otherwise the element text is used.
        val categories = XmlLookups.children(itemElement, feedType.categoriesTag).mapNotNull {
            if (feedType.categoryIsElement) {
                XmlLookups.attribute(it.attributes(), feedType.categoryAttr)
            } else it.text()
        }

        val enclosures = XmlLookups.children(itemElement, feedType.enclosureTag)
            .mapNotNull {
                val attributes = it.attributes()
                val url = XmlLookups.attribute(attributes, feedType.enclosureUrlAttr)
                val type = XmlLookups.attribute(attributes, feedType.enclosureTypeAttr)
                val length = XmlLookups.attribute(attributes, feedType.enclosureLengthAttr)
                // Skip enclosures without a type that report a length of 0
                if (type.isNullOrBlank() && length == "0") {
                    return@mapNotNull null
                }
                // Enclosures whose url is missing or that UrlEquality cannot parse are dropped
                // before the length and type are read.
                if (url == null || UrlEquality.parseUrl(url) == null) return@mapNotNull null
                // A length that is not a number becomes null rather than dropping the enclosure.
                val length2 = length?.toLongOrNull()
                // The detected media type's name wins; if nothing is detected, the declared type
                // is kept unless it is blank.
                val typeOrType2 =
                    detectMediaType(type, url)?.type ?: type.nullIfBlank()
                RssEnclosure(url, length2, typeOrType2)
            }

        val durationTag =
            XmlLookups.childText(itemElement, feedType.durationTag)
        // Each outline element is flattened into its child entries, and entries that OutlineParser
        // rejects with null are left out.
        val outline = XmlLookups.children(itemElement, feedType.outlineTag)
            .flatMap {
                XmlLookups.children(
                    it,
                    feedType.outlineChildTag
                )
            }
            .mapNotNull {
                RssOutline.OutlineParser.parse(
                    XmlLookups.attribute(it.attributes(), feedType.outlineDurationAttr),
                    XmlLookups.attribute(it.attributes(), feedType.outlineTitleAttr)
                )
            }
        // Only the first author child is read; its fields stay raw here and are cleaned further
        // down.
        val authorTag = XmlLookups.firstChild(itemElement, feedType.authorTag)
            ?.let {
                RssItemAuthor(
                    XmlLookups.childText(it, feedType.authorNameTag),
                    XmlLookups.childText(it, feedType.authorLinkTag),
                    XmlLookups.childText(
                        it,
                        feedType.authorEmailTag
                    ),
                    XmlLookups.firstChild(it, feedType.authorImageTag)
                        ?.let { imageElement ->
                            XmlLookups.attribute(imageElement.attributes(), feedType.authorImageUrlAttr)
                        }
                )
            }
        // Takes the first description tag that is present, following the preference order of
        // tagsToTry.
        val description = descriptionTags.firstNotNullOfOrNull { it }?.trim()

        // Drop the title when the description starts with it
        val plainDescription = description?.toPlainText()
            ?.removePrefix(title ?: "")?.trim().nullIfBlank()

        if (title != null || plainDescription != null) {
            // Every present description tag is parsed as HTML, not just the one chosen as the
            // description, so images from both content:encoded and description are collected.
            val embeddedImages: List<RssImage> = descriptionTags.filterNotNull().flatMap { html: String ->
                val htmlImages = mutableListOf<RssImage>()
                try {
                    val doc = Jsoup.parse(html)
                    doc.allElements.toList()
                        .filter { it.tagName() == "img" }
                        .forEach { element ->
                            val url =
                                XmlLookups.attributeOf(element, "src")
                            val heightAttr =
                                XmlLookups.attributeOf(
                                    element,
                                    "data-original-height"
                                )
                                    ?: XmlLookups.attributeOf(element, "height")
                            val heightValue =
                                heightAttr?.toIntOrNull()
                            val widthAttr =
                                XmlLookups.attributeOf(element, "data-original-width")
                                    ?: XmlLookups.attributeOf(element, "width")
                            val widthValue =
                                widthAttr?.toIntOrNull()
                            // An img without src adds no entry of its own, but its srcset entries
                            // are still read below.
                            if (url != null) {
                                htmlImages.add(RssImage(url, null, null, widthValue, heightValue))
                            }
                            val srcSet = XmlLookups.attributeOf(element, "srcset")
                            // A srcset entry is split at spaces into url and descriptor; a
                            // descriptor such as 2x, or none at all, leaves the width null.
                            srcSet?.split(",")?.map { it.trim() }?.forEach { imageInfo ->
                                val splitImageInfo = imageInfo.split(" ")
                                val srcSetUrl = splitImageInfo[0]
                                // Example: 500w
                                val srcWidth = splitImageInfo.getOrNull(1)
                                    ?.let { it.removeSuffix("w").toIntOrNull() }
                                // Try to infer the height
                                val srcHeightAttr = if (srcWidth != null && heightValue != null &&
                                    widthValue != null) {
                                    // Scales the img aspect ratio to the srcset width: an img of
                                    // 1000 by 600 with an entry at 500w gives 500 / 1000 * 600 =
                                    // 300 before XmlLookups.roundToInt.
                                    XmlLookups.roundToInt(srcWidth.toFloat() / widthValue * heightValue)
                                } else null
                                htmlImages.add(
                                    RssImage(
                                        srcSetUrl,
                                        null,
                                        null,
                                        srcWidth,
                                        srcHeightAttr
                                    )
                                )
                            }
                        }
                } catch (t: Throwable) {
                    // Any failure while reading one HTML fragment is reported as a warning with
                    // its first 100 characters and keeps the images already found in that
                    // fragment.
                    warningListener.onFeedLinkFound(
                        url,
                        ParseWarning.NON_PARSEABLE_HTML,
                        listOf(html.take(100))
                    )
                }
                htmlImages
            }

            val plainTitle = title?.toPlainText()

            // Enclosures whose declared or detected type maps to an image MIME type also count as
            // image candidates, without size.
            val enclosureImages = enclosures.mapNotNull { enclosure ->
                val mediaType = MimeType.ofString(enclosure.type)
                if (mediaType != null && mediaType in MimeType.IMAGE) {
                    RssImage(enclosure.url, null, null, null, null)
                } else null
            }

            // Candidates are passed in this order: media content images, description images,
            // enclosure images, the image tag, group images, the first media content and
            // thumbnails; only the url of the result is stored.
            val image = buildItem(
                ArrayList(images + embeddedImages + enclosureImages + imageTag +
                    mediaGroupImages + mediaContentElement + mediaThumbnailTag)
            )

            // For RSS the guid is added after the link elements as one more candidate for
            // findLink; Atom and RDF ids are not treated as links.
            val guidLinks = when (feedType) {
                FeedType.RSS -> listOf(WorkingRssLink(guid, null, null, null))
                FeedType.ATOM, FeedType.RDF -> emptyList()
            }
            val link = (linkElements + guidLinks).findLink()

            val guidText = guid?.trim().nullIfBlank()
            val publishDate = publishedDate?.let { parseDate(it) }
            // Comment and author links go through resolveUrl with false, unlike the image links,
            // which go through normalizeLink.
            val commentsUrl = comments?.let { resolveUrl(it, false) }
            val plainCategories = categories.map { it.toPlainText() }
            val duration = RssTimestamps.parseDuration(durationTag)

            // An author is kept only if at least one of its fields is left after cleaning; an
            // author element with only blank children yields null.
            val author = if (authorTag != null) {
                val name = authorTag.name?.toPlainText().nullIfBlank()
                val authorLink = authorTag.link?.let { resolveUrl(it, false) }
                val email = authorTag.email?.toPlainText().nullIfBlank()
                val authorImage = authorTag.image.normalizeLink()
                if (name != null || authorLink != null || email != null || authorImage != null) {
                    RssItemAuthor(name, authorLink, email, authorImage)
                } else null
            } else null

            // Both raw and plain forms of title and description are stored, and the enclosures
            // keep every entry that passed the url check, image enclosures included.
            RssItem(
                title,
                plainTitle,
                description,
                plainDescription,
                link,
                guidText,
                publishDate,
                image?.url,
                commentsUrl,
                startTime,
                plainCategories,
                RssEnclosures(enclosures),
                duration,
                outline,
                author
            )
        } else null
    }
}

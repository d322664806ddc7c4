package app.outline

import app.export.OpmlOutlineEntry
import app.rss.nullIfBlank
import app.rss.toPlainText
import app.xml.XmlLookups
import org.jsoup.nodes.Element

/**
 * Reads the feed of one OPML `<outline>` element (OpmlImportTask).
 */
internal object ViewFinder {
  /**
   * The outline's feed: xmlUrl is required (a blank or missing one gives null); text and title
   * are taken as plain text.
   */
  @JvmStatic
  fun toOutlineEntry(element: Element): OpmlOutlineEntry? {
    val attributes = element.attributes()
    val xmlUrl = XmlLookups.attribute(attributes, "xmlUrl")?.trim().nullIfBlank() ?: return null
    return OpmlOutlineEntry(
      xmlUrl = xmlUrl,
      htmlUrl = XmlLookups.attribute(attributes, "htmlUrl").nullIfBlank(),
      text = XmlLookups.attribute(attributes, "text")?.toPlainText(),
      title = XmlLookups.attribute(attributes, "title")?.toPlainText(),
    )
  }
}

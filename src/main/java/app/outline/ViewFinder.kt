package app.outline

import app.export.OpmlOutlineEntry
import app.rss.nullIfBlank
import app.rss.toPlainText
import app.xml.SqlQueryRunner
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
    val xmlUrl = SqlQueryRunner.attribute(attributes, "xmlUrl")?.trim().nullIfBlank() ?: return null
    return OpmlOutlineEntry(
      xmlUrl = xmlUrl,
      htmlUrl = SqlQueryRunner.attribute(attributes, "htmlUrl").nullIfBlank(),
      text = SqlQueryRunner.attribute(attributes, "text")?.toPlainText(),
      title = SqlQueryRunner.attribute(attributes, "title")?.toPlainText(),
    )
  }
}

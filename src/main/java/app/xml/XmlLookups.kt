package app.xml

import org.jsoup.nodes.Attributes
import org.jsoup.nodes.Element
import kotlin.math.roundToInt as roundFloatToInt

/**
 * Lookups on parsed feed elements. Tags are matched on the element's direct children, ignoring
 * case, so "pubDate" finds <pubdate> too; namespaced tags keep their prefix ("content:encoded").
 */
object XmlLookups {

  /** The direct children of [element] with tag [tag], in document order. */
  fun children(element: Element, tag: String): List<Element> =
      element.children().filter { it.tagName().equals(tag, ignoreCase = true) }

  fun firstChild(element: Element, tag: String): Element? =
      element.children().firstOrNull { it.tagName().equals(tag, ignoreCase = true) }

  /** The whole text of the first child [tag], CDATA included; null when there is no such child. */
  fun childText(element: Element, tag: String): String? = firstChild(element, tag)?.wholeText()

  fun childInt(element: Element, tag: String): Int? = childText(element, tag)?.trim()?.toIntOrNull()

  /** The attribute's value, or null when it is missing. */
  fun attribute(attributes: Attributes, name: String): String? =
      if (attributes.hasKeyIgnoreCase(name)) attributes.getIgnoreCase(name) else null

  fun attributeOf(element: Element, name: String): String? = attribute(element.attributes(), name)

  fun roundToInt(value: Float): Int = value.roundFloatToInt()
}

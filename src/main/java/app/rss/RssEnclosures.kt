/*
 * A serializable wrapper around an item's enclosure list, which is empty by default.
 */
package app.rss

import kotlinx.serialization.Serializable

@Serializable
public data class RssEnclosures(
  val items: List<RssEnclosure> = emptyList(),
)

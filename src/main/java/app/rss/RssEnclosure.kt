/*
 * Serializable enclosure with a fixed serial name, so the encoded name does not follow this
 * class's package. Length and type default to null.
 */
package app.rss

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.feature.rssreader.parser.RssEnclosure")
data class RssEnclosure(
  val url: String,
  val length: Long? = null,
  val type: String? = null,
)

package app.rssreader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serializable holder of outlines under a fixed serial name; a missing items field decodes as
 * null.
 */
@Serializable
@SerialName("com.example.feature.rssreader.RssReaderOutlines")
data class RssReaderOutlines(
    val items: List<RssReaderOutline>? = null,
)

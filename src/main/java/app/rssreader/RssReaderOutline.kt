/*
 * A serializable title and integer duration whose SerialName fixes its stored type name apart from
 * its Kotlin package.
 */
package app.rssreader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.feature.rssreader.RssReaderOutline")
data class RssReaderOutline(
    val duration: Int,
    val title: String,
)

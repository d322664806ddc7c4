/*
 * Describes one feed item as a kotlinx.serialization record: properties marked with SerialName map
 * to snake_case keys, and every property with a null default may be absent from the input when
 * decoding.
 */
package app.rssreader

import app.rss.RssEnclosures
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName sets the type name used in encoded polymorphic data, so that name
 * stays the same even if the Kotlin class moves or is renamed.
 */
@Serializable
@SerialName("com.example.feature.rssreader.ItemDto")
data class ItemDto(
    val id: String,
    @SerialName("channel_id") val channelId: String,
    val title: String? = null,
    val description: String? = null,
    @SerialName("pruned_description") val prunedDescription: String? = null,
    val link: String,
    val guid: String,
    @SerialName("pub_date") val pubDate: Long? = null,
    val image: String? = null,
    val read: Long? = null,
    val favorite: Long? = null,
    val enclosures: RssEnclosures? = null,
    @SerialName("pruned_title") val prunedTitle: String? = null,
    val deleted: Long? = null,
    val created: Long? = null,
    val comments: String? = null,
    @SerialName("comments_count") val commentsCount: Int? = null,
    val updated: Long? = null,
    @SerialName("itunes_duration") val itunesDuration: Int? = null,
    @SerialName("outlines") val rssReaderOutlines: RssReaderOutlines? = null,
)

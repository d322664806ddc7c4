/*
 * Describes one feed item as a serializable record whose properties are bound to snake_case keys,
 * so kotlinx.serialization handles decoding and encoding instead of hand-written mapping.
 */
package com.vanniktech.feature.rssreader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The five properties without defaults (id, channelId, title, link, guid) must be present when
 * decoding or decoding fails; every other key may be absent and then becomes null.
 */
@Serializable
internal data class ItemDto(
  @SerialName("id") val id: String,
  @SerialName("channel_id") val channelId: String,
  @SerialName("title") val title: String,
  @SerialName("description") val description: String? = null,
  @SerialName("pruned_description") val prunedDescription: String? = null,
  @SerialName("link") val link: String,
  @SerialName("guid") val guid: String,
  @SerialName("pub_date") val pubDate: Long? = null,
  @SerialName("image") val image: String? = null,
  @SerialName("read") val read: Long? = null,
  @SerialName("favorite") val favorite: Long? = null,
  @SerialName("enclosures") val enclosures: Enclosures? = null,
  @SerialName("pruned_title") val prunedTitle: String? = null,
  @SerialName("deleted") val deleted: Long? = null,
  @SerialName("created") val created: Long? = null,
  @SerialName("comments") val comments: String? = null,
  @SerialName("updated") val updated: Long? = null,
  @SerialName("itunes_duration") val itunesDuration: Int? = null,
  @SerialName("outlines") val outlines: Outlines? = null,
)

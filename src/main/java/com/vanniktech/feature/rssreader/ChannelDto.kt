/*
 * Describes an RSS channel for kotlinx.serialization, mapping snake_case keys onto camelCase
 * properties through @SerialName. Only id, url, title and link are required, and every other field
 * defaults to null, so input that omits those keys still decodes.
 */
package com.vanniktech.feature.rssreader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each per-channel display option is a nullable Boolean, so null, meaning the key was absent or
 * null, stays distinct from an explicit false.
 */
@Serializable
internal data class ChannelDto(
    val id: String,
    val url: String,
    val title: String,
    val description: String? = null,
    val link: String,
    val image: String? = null,
    val generator: String? = null,
    @SerialName("last_build_date") val lastBuildDate: Long? = null,
    val copyright: String? = null,
    val language: String? = null,
    @SerialName("managing_editor") val managingEditor: String? = null,
    @SerialName("directory_id") val directoryId: String? = null,
    @SerialName("custom_title") val customTitle: String? = null,
    @SerialName("show_images_when_available") val showImagesWhenAvailable: Boolean? = null,
    @SerialName("show_description_when_available") val showDescriptionWhenAvailable: Boolean? = null,
    @SerialName("show_comments_button_when_available") val showCommentsButtonWhenAvailable: Boolean? = null,
    @SerialName("use_in_app_browser") val useInAppBrowser: Boolean? = null,
    @SerialName("mark_item_as_read_when_opening") val markItemAsReadWhenOpening: Boolean? = null,
)

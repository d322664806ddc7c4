/*
 * Holds one directory in serialized form: its id, name, collapsed flag and optional display and
 * reading preferences, read and written under snake_case keys.
 */
package com.vanniktech.feature.rssreader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id and name are required when decoding; missing preference keys decode as null rather than
 * false.
 */
@Serializable
internal data class DirectoryDto(
  val id: String,
  val name: String,
  val collapsed: Boolean = false,
  @SerialName("show_images_when_available") val showImagesWhenAvailable: Boolean? = null,
  @SerialName("show_description_when_available") val showDescriptionWhenAvailable: Boolean? = null,
  @SerialName("show_comments_button_when_available") val showCommentsButtonWhenAvailable: Boolean? = null,
  @SerialName("use_in_app_browser") val useInAppBrowser: Boolean? = null,
  @SerialName("mark_item_as_read_when_opening") val markItemAsReadWhenOpening: Boolean? = null,
)

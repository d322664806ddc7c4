/*
 * Serializable record of one item's media download, holding its source URL, owning channel and
 * item, local file, progress, playback position and duration, and nullable start and end values.
 */
package app.rssreader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name and snake_case names fix the encoded form, and fields with defaults may be
 * absent when decoding.
 */
@Serializable
@SerialName("com.vanniktech.feature.rssreader.ItemDownloadDto")
data class ItemDownloadDto(
    val url: String,
    @SerialName("channel_id") val channelId: String,
    @SerialName("item_id") val itemId: String,
    @SerialName("local_path") val localPath: String? = null,
    val progress: Long,
    @SerialName("mime_type") val mimeType: String? = null,
    @SerialName("position_ms") val positionMs: Long,
    @SerialName("duration_ms") val durationMs: Long? = null,
    val length: Long? = null,
    val started: Long?,
    val ended: Long?,
)

package app.rssreader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One channel row in an export (channel.json). Timestamps are epoch milliseconds; the refresh
 * interval is in minutes, the two retention periods in days and lastRefreshDuration in
 * milliseconds. id, url, title and link have no defaults, so decoding fails without them; every
 * other field may be absent and becomes null.
 */
@Serializable
@SerialName("com.vanniktech.feature.rssreader.ChannelDto")
data class ChannelDto(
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
    @SerialName("use_channel_image_as_fallback") val useChannelImageAsFallback: Boolean? = null,
    @SerialName("show_title_when_available") val showTitleWhenAvailable: Boolean? = null,
    @SerialName("show_description_when_available") val showDescriptionWhenAvailable: Boolean? = null,
    @SerialName("show_comments_button_when_available") val showCommentsButtonWhenAvailable: Boolean? = null,
    @SerialName("prefer_reading_mode") val preferReadingMode: Boolean? = null,
    @SerialName("use_in_app_browser") val useInAppBrowser: Boolean? = null,
    @SerialName("mark_item_as_read_when_opening") val markItemAsReadWhenOpening: Boolean? = null,
    val ttl: Int? = null,
    @SerialName("show_read_unread_button") val showReadUnreadButton: Boolean? = null,
    @SerialName("show_favorites_button") val showFavoritesButton: Boolean? = null,
    @SerialName("show_share_button") val showShareButton: Boolean? = null,
    @SerialName("description_max_lines") val descriptionMaxLines: Int? = null,
    @SerialName("refresh_on_start_up") val refreshOnStartUp: Boolean? = null,
    @SerialName("background_refresh_interval") val backgroundRefreshInterval: Long? = null,
    @SerialName("last_background_refresh") val lastBackgroundRefresh: Long? = null,
    @SerialName("delete_read_items_after_days") val deleteReadItemsAfterDays: Long? = null,
    @SerialName("delete_unread_items_after_days") val deleteUnreadItemsAfterDays: Long? = null,
    @SerialName("skip_media_to_position_ms") val skipMediaToPositionMs: Long? = null,
    val etag: String? = null,
    @SerialName("last_refresh_duration") val lastRefreshDuration: Long? = null,
    @SerialName("mark_items_as_read_when_scrolling") val markItemsAsReadWhenScrolling: Boolean? = null,
    @SerialName("custom_order") val customOrder: Int? = null,
    @SerialName("playback_speed") val playbackSpeed: Float? = null,
    @SerialName("last_modified") val lastModified: String? = null,
    @SerialName("font_size_title") val fontSizeTitle: Float? = null,
    @SerialName("font_size_description") val fontSizeDescription: Float? = null,
    @SerialName("font_size_footer") val fontSizeFooter: Float? = null,
)

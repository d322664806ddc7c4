/*
 * Models one feed channel as an immutable value: the feed's own metadata plus per-channel display,
 * refresh and cleanup settings, almost all nullable. The four Duration properties get fixed JVM
 * getter names through @get:JvmName, since Kotlin otherwise mangles getter names for inline value
 * class types such as Duration. The nested ColumnAdapters groups the SQLDelight adapters that
 * store those Durations as Long columns.
 */
package app.rssreader

import app.cash.sqldelight.ColumnAdapter
import kotlin.time.Duration
import kotlinx.datetime.Instant

/**
 * Only id, url, title and link are non-null, so every other setting may be absent.
 */
data class Channel(
	val id: String,
	val url: String,
	val title: String,
	val description: String?,
	val link: String,
	val image: String?,
	val generator: String?,
	val lastBuildDate: Instant?,
	val copyright: String?,
	val language: String?,
	val managingEditor: String?,
	val directoryId: String?,
	val customTitle: String?,
	val showImagesWhenAvailable: Boolean?,
	val showDescriptionWhenAvailable: Boolean?,
	val showCommentsButtonWhenAvailable: Boolean?,
	val useInAppBrowser: Boolean?,
	val markItemAsReadWhenOpening: Boolean?,
	val ttl: Int?,
	val showReadUnreadButton: Boolean?,
	val showFavoritesButton: Boolean?,
	val showShareButton: Boolean?,
	val descriptionMaxLines: Int?,
	val refreshOnStartUp: Boolean?,
	@get:JvmName("getBackgroundRefreshInterval") val backgroundRefreshInterval: Duration?,
	val lastBackgroundRefresh: Instant?,
	@get:JvmName("getDeleteReadItemsAfterDays") val deleteReadItemsAfterDays: Duration?,
	@get:JvmName("getDeleteUnreadItemsAfterDays") val deleteUnreadItemsAfterDays: Duration?,
	val skipMediaToPositionMs: Long?,
	val etag: String?,
	@get:JvmName("getLastRefreshDuration") val lastRefreshDuration: Duration?,
	val markItemsAsReadWhenScrolling: Boolean?,
	val customOrder: Int?,
	val useChannelImageAsFallback: Boolean?,
	val showTitleWhenAvailable: Boolean?,
	val playbackSpeed: Float?,
	val preferReadingMode: Boolean?,
	val lastModified: String?,
	val fontSizeTitle: Float?,
	val fontSizeDescription: Float?,
	val fontSizeFooter: Float?,
) {
	/**
	 * Holds one Duration-to-Long adapter for each of the four Duration properties above.
	 */
	class ColumnAdapters(
		val backgroundRefreshIntervalAdapter: ColumnAdapter<Duration, Long>,
		val deleteReadAfterDaysAdapter: ColumnAdapter<Duration, Long>,
		val deleteUnreadAfterDaysAdapter: ColumnAdapter<Duration, Long>,
		val lastRefreshDurationAdapter: ColumnAdapter<Duration, Long>,
	)
}

/*
 * Describes a directory by id, name and collapsed state, plus many nullable display, reading,
 * refresh, deletion, color and font options. It also nests a holder for three SQLDelight column
 * adapters that convert Duration to Long.
 */
package app.rssreader

import app.cash.sqldelight.ColumnAdapter
import kotlin.time.Duration
import com.vanniktech.ui.Color

data class Directory(
    val id: String,
    val name: String,
    val collapsed: Boolean,

    val showImagesWhenAvailable: Boolean?,
    val showDescriptionWhenAvailable: Boolean?,
    val showCommentsButtonWhenAvailable: Boolean?,
    val useInAppBrowser: Boolean?,
    val markItemAsReadWhenOpening: Boolean?,
    val showReadUnreadButton: Boolean?,
    val showFavoritesButton: Boolean?,
    val showShareButton: Boolean?,
    val descriptionMaxLines: Int?,
    val refreshOnStartUp: Boolean?,
    @get:JvmName("getBackgroundRefreshInterval") val backgroundRefreshInterval: Duration?,
    @get:JvmName("getDeleteReadItemsAfterDays") val deleteReadItemsAfterDays: Duration?,
    @get:JvmName("getDeleteUnreadItemsAfterDays") val deleteUnreadItemsAfterDays: Duration?,
    val skipMediaToPositionMs: Long?,
    val markItemsAsReadWhenScrolling: Boolean?,
    val customOrder: Int?,
    val useChannelImageAsFallback: Boolean?,
    val showTitleWhenAvailable: Boolean?,
    val color: Color?,
    val preferReadingMode: Boolean?,
    val fontSizeTitle: Float?,
    val fontSizeDescription: Float?,
    val fontSizeFooter: Float?,
) {
    /**
     * Three adapters between Duration and Long; the class has exactly three Duration-typed
     * properties.
     */
    class DirectoryAdapters(
        val firstAdapter: ColumnAdapter<Duration, Long>,
        val secondAdapter: ColumnAdapter<Duration, Long>,
        val thirdAdapter: ColumnAdapter<Duration, Long>,
    )
}

package app.rssreader

import app.duration.Days
import com.vanniktech.ui.Color

/**
 * Nearly every display and behaviour setting is nullable, so a directory may leave any of them
 * unset.
 */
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
    val backgroundRefreshInterval: Days?,
    val deleteReadItemsAfterDays: Days?,
    val deleteUnreadItemsAfterDays: Days?,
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
     * Three adapters between Days and Long; the class has exactly three Days-typed properties.
     */
    class DirectoryAdapters(
        val firstAdapter: l5.b_2<Days, Long>,
        val secondAdapter: l5.b_2<Days, Long>,
        val thirdAdapter: l5.b_2<Days, Long>,
    )
}

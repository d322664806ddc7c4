/*
 * Holds every exported reader setting in one serializable value that implements ReaderSettings, so
 * code written against that interface can read or fill an export. All but two properties override
 * the interface. The filter lives in rssReaderFilter, is carried by its own serializer and is
 * reached through getFilter and setFilter, while fontSizePreference is a plain val. uuid is the
 * only other val, so it is fixed once the export is built; every other setting can be changed in
 * place.
 */
package app.rssreader

import app.filter.RssReaderFilter
import app.preferences2.FontSizePreference
import app.rssreader.feed.SwipeAction
import app.rssreader.ui.ToolbarColor
import app.schedule.Cron
import app.theme.night.NightMode
import com.vanniktech.ui.Color
import kotlinx.serialization.Serializable
import kotlin.time.Duration

/**
 * The reader's preferences as written into an export (toSettings) and read back on import
 * (copyPreferences).
 */
@Serializable
data class PreferencesExport(
    override val uuid: String,
    override var nightMode: NightMode,
    override var toolbarColor: ToolbarColor,
    override var color: Color?,
    override var isOled: Boolean,
    override var preferReadingMode: Boolean?,
    override var useInAppBrowser: Boolean?,
    override var showReadUnreadButton: Boolean?,
    override var showFavoritesButton: Boolean?,
    override var showShareButton: Boolean?,
    override var showImagesWhenAvailable: Boolean?,
    override var useChannelImageAsFallback: Boolean?,
    override var showTitleWhenAvailable: Boolean?,
    override var showDescriptionWhenAvailable: Boolean?,
    override var descriptionMaxLines: Int?,
    override var showCommentsButtonWhenAvailable: Boolean?,
    override var markItemsAsReadWhenScrolling: Boolean?,
    override var markItemAsReadWhenOpening: Boolean?,
    override var refreshOnStartUp: Boolean?,
    override var markAllItemAsReadVisible: Boolean,
    override var oneNotificationPerGroupOrChannel: Boolean,
    override var interstitialAdCount: Int,
    override var interstitialAdTimestamp: Long,
    override var playbackSpeed: Float,
    override var networkType: RssReaderNetworkType,
    override var backgroundRefreshInterval: Duration?,
    override var deleteReadItemsAfterDays: Duration?,
    override var deleteUnreadItemsAfterDays: Duration?,
    var rssReaderFilter: @Serializable(with = RssReaderFilter.RssReaderFilterSerializer::class) RssReaderFilter,
    val fontSizePreference: FontSizePreference?,
    override var preferUnread: Boolean,
    override var downloadedCollapsed: Boolean,
    override var swipeActionStart: SwipeAction,
    override var swipeActionEnd: SwipeAction,
    override var customOrderAll: Int?,
    override var customOrderUnread: Int?,
    override var customOrderRead: Int?,
    override var customOrderFavorites: Int?,
    override var customOrderDownloaded: Int?,
    override var skipMediaToPositionMs: Long?,
    override var toolbarBehavior: RssReaderToolbarBehavior,
    override var fontSizeTitle: Float?,
    override var fontSizeDescription: Float?,
    override var fontSizeFooter: Float?,
    override var textZoom: Int?,
    override var notificationCron: Cron?,
) : ReaderSettings {

    // The interface reaches the filter through this pair of functions rather than a property, so
    // both sides share the one field under its own serializer.
    override fun getFilter(): RssReaderFilter = rssReaderFilter

    override fun setFilter(value: RssReaderFilter) {
        // The object is changed in place, so a later encode of this export writes the new filter.
        rssReaderFilter = value
    }
}

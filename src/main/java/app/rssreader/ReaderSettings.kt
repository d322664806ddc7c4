/*
 * Declares the reader's mutable preferences and a paired filter getter and setter, layered on
 * numeric and boolean settings.
 */
package app.rssreader

import app.filter.RssReaderFilter
import app.rssreader.feed.SwipeAction
import app.schedule.Cron
import app.settings.BooleanSettings
import app.settings.NumericSettings
import kotlin.time.Duration

/**
 * Reader preferences on top of numeric and boolean settings. Nullable properties may be unset; an
 * unset value falls back to the directory's, the channel's or the app's default.
 */
interface ReaderSettings : NumericSettings, BooleanSettings {
    /**
     * The only read-only property here; every other one can be reassigned.
     */
    val uuid: String
    /**
     * These nullable flags share names with the optional Directory fields, and null means no value
     * is set at this level.
     */
    var preferReadingMode: Boolean?
    var useInAppBrowser: Boolean?
    var showReadUnreadButton: Boolean?
    var showFavoritesButton: Boolean?
    var showShareButton: Boolean?
    var showImagesWhenAvailable: Boolean?
    var useChannelImageAsFallback: Boolean?
    var showTitleWhenAvailable: Boolean?
    var showDescriptionWhenAvailable: Boolean?
    var descriptionMaxLines: Int?
    var showCommentsButtonWhenAvailable: Boolean?
    var markItemsAsReadWhenScrolling: Boolean?
    var markItemAsReadWhenOpening: Boolean?
    var refreshOnStartUp: Boolean?
    var markAllItemAsReadVisible: Boolean
    /**
     * Unlike the flags above, this one is non-null and always holds a value.
     */
    var oneNotificationPerGroupOrChannel: Boolean
    var networkType: RssReaderNetworkType
    /**
     * The refresh interval and both retention ages are nullable Durations, so each can be left
     * unset.
     */
    var backgroundRefreshInterval: Duration?
    var deleteReadItemsAfterDays: Duration?
    var deleteUnreadItemsAfterDays: Duration?
    var preferUnread: Boolean
    /**
     * Non-null, with no range declared here.
     */
    var playbackSpeed: Float
    var downloadedCollapsed: Boolean
    /**
     * The start and end edges each hold their own swipe action.
     */
    var swipeActionStart: SwipeAction
    var swipeActionEnd: SwipeAction
    /**
     * There is one optional ordering value per list: all, unread, read, favorites and downloaded.
     */
    var customOrderAll: Int?
    var customOrderUnread: Int?
    var customOrderRead: Int?
    var customOrderFavorites: Int?
    var customOrderDownloaded: Int?
    var skipMediaToPositionMs: Long?
    var toolbarBehavior: RssReaderToolbarBehavior
    /**
     * Each font size is set separately for the title, description and footer, and null leaves that
     * size unset.
     */
    var fontSizeTitle: Float?
    var fontSizeDescription: Float?
    var fontSizeFooter: Float?
    var notificationCron: Cron?
    var textZoom: Int?

    fun getFilter(): RssReaderFilter

    /**
     * The filter is read and written through this method pair rather than through a property.
     */
    fun setFilter(value: RssReaderFilter)
}

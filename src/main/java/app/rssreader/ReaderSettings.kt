package app.rssreader

import app.filter.RssReaderFilter
import app.rssreader.feed.FeedStyle
import app.schedule.Cron
import app.settings.BooleanSettings
import app.settings.NumericSettings
import fl.a_2

/**
 * Reader preferences on top of numeric and boolean settings. Nullable properties may be unset.
 */
interface ReaderSettings : NumericSettings, BooleanSettings {
    var backgroundColor: a_2?
    var lastSyncTime: Long?
    var showUnread: Boolean?
    var showThumbnailsFlag: Boolean?
    var sortOrder: RssReaderFilter?
    var keepAwake: Boolean?
    var accentColor2: a_2?
    var textStyle: FeedStyle?
    var fontSize: Float?
    var maxLines: Int?
    var pageSize: Int?
    var columnCount: Int?
    var autoRefresh: Boolean?
    var showTitles: Boolean?
    var navigation: RssReaderNetworkType?
    var brightness: Float?
    var autoPlay: Boolean?
    var headerStyle: FeedStyle?
    var padding: Int?
    var vibrate: Boolean
    /**
     * vibrate, isCompact and scale are non-null, so an implementation must always supply a value.
     */
    var isCompact: Boolean
    var scale: Float
    var lineSpacing: Int?
    var textColor: a_2?
    var isFullscreen: Boolean
    /**
     * isFullscreen and swipeEnabled are also never null.
     */
    var swipeEnabled: Boolean
    var opacity: Float?
    var layout: Cron?
    var animationSpeed: Int?
    var rememberPosition: Boolean?
    var highlight: Boolean?
    var filter: ItemFilter?
    var scrollSpeed: Int?
    var darkMode: Boolean?
    var showFeedCount: Boolean?
    var removeRead: Boolean?
    var safeSearch: Boolean?
    var showBadges: Boolean?
}

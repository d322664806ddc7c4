/*
 * Exposes the reader's settings as ReaderSettings properties, each delegated to a property object
 * bound to the shared Settings store under its own key, so reads and writes go through to that
 * store. The saved filter is split across five private keys that getFilter reassembles and
 * setFilter writes back field by field. Construction also deletes keys that are no longer used and
 * converts one old font size value into the newer title, description, footer and text zoom values
 * before deleting it.
 */
package app.rssreader

import app.preferences.boolean
import app.preferences.days
import app.preferences.enum2
import app.preferences.nullableBoolean
import app.preferences.nullableInt
import app.preferences.NullableFloatPreference
import app.preferences.NullableStringPreference
import app.preferences.PlaybackSpeedPreference
import app.preferences.RssFeedOpenPreference
import app.preferences.RssFeedOpenTimestampPreference
import app.preferences.Settings
import app.preferences.SkipMediaToPositionMsPreference
import app.preferences2.ColorSettingProperty
import app.preferences2.CronSettingProperty
import app.preferences2.FontSizePreference
import app.preferences2.UuidSettingProperty
import app.settings.SortOrder
import app.filter.DateRange
import app.filter.FilterType
import app.filter.RssReaderFilter
import app.rssreader.feed.SwipeAction
import app.rss.nullIfBlank
import app.rssreader.ui.ToolbarColor
import app.theme.night.NightMode
import kotlin.time.DurationUnit

/**
 * Each string literal below is the storage key of its property; changing one leaves the saved
 * value behind under the former key, and the property no longer sees it.
 */
class RssReaderPreferences(settings: Settings) : ReaderSettings {

    /**
     * Declared val, so callers can only read the UUID; how it is created and kept is left to
     * UuidSettingProperty.
     */
    override val uuid by UuidSettingProperty(settings)

    override var nightMode by settings.enum2(
        "preferenceNightMode2",
        NightMode.entries,
        NightMode.FOLLOW_SYSTEM
    )
    override var toolbarColor by settings.enum2(
        "preferenceToolbarColor",
        ToolbarColor.entries,
        ToolbarColor.COLOR_SECONDARY,
    )
    override var color by ColorSettingProperty(settings)
    override var isOled by settings.boolean("preferenceIsOled", true)
    override var preferReadingMode by settings.nullableBoolean("preferReadingMode")
    override var useInAppBrowser by settings.nullableBoolean("useInAppBrowser")
    override var showReadUnreadButton by settings.nullableBoolean("showReadUnreadButton")
    override var showFavoritesButton by settings.nullableBoolean("showFavoritesButton")
    override var showShareButton by settings.nullableBoolean("showShareButton")
    override var showImagesWhenAvailable by settings.nullableBoolean("showImagesWhenAvailable")
    override var useChannelImageAsFallback by settings.nullableBoolean("useChannelImageAsFallback")
    override var showTitleWhenAvailable by settings.nullableBoolean("showTitleWhenAvailable")
    override var showDescriptionWhenAvailable by settings.nullableBoolean("showDescriptionWhenAvailable")
    override var descriptionMaxLines by settings.nullableInt("descriptionMaxLines")
    override var showCommentsButtonWhenAvailable by settings.nullableBoolean("showCommentsButtonWhenAvailable")
    override var markItemsAsReadWhenScrolling by settings.nullableBoolean("markItemsAsReadWhenScrolling")
    override var markItemAsReadWhenOpening by settings.nullableBoolean("markItemAsReadWhenOpening")
    override var refreshOnStartUp by settings.nullableBoolean("refreshOnStartUp")
    override var markAllItemAsReadVisible by settings.boolean("markAllItemAsReadVisible", true)
    override var oneNotificationPerGroupOrChannel by settings.boolean(
        "oneNotificationPerGroupOrChannel",
        true
    )
    override var networkType: RssReaderNetworkType by NetworkTypePreference(settings)
    /**
     * Passes DurationUnit.MINUTES, unlike the two deletion ages below, which pass
     * DurationUnit.DAYS.
     */
    override var backgroundRefreshInterval by settings.days("refreshInterval", DurationUnit.MINUTES)
    override var deleteReadItemsAfterDays by settings.days(
        "preferenceDeleteReadItemsAfterDays",
        DurationUnit.DAYS
    )
    override var deleteUnreadItemsAfterDays by settings.days(
        "preferenceDeleteUnreadItemsAfterDays",
        DurationUnit.DAYS
    )
    override var preferUnread by settings.boolean("preferUnread", false)
    override var interstitialAdCount by RssFeedOpenPreference(settings)
    override var interstitialAdTimestamp by RssFeedOpenTimestampPreference(settings)
    override var playbackSpeed by PlaybackSpeedPreference(settings)
    override var downloadedCollapsed by settings.boolean("downloadedCollapsed", false)
    override var swipeActionStart by settings.enum2(
        "swipeActionStart",
        SwipeAction.entries,
        SwipeAction.delete
    )
    override var swipeActionEnd by settings.enum2(
        "swipeActionEnd",
        SwipeAction.entries,
        SwipeAction.SaveNotify
    )
    /**
     * One nullable order value per list: all, unread, read, favorites and downloaded.
     */
    override var customOrderAll by settings.nullableInt("customOrderAll")
    override var customOrderUnread by settings.nullableInt("customOrderUnread")
    override var customOrderRead by settings.nullableInt("customOrderRead")
    override var customOrderFavorites by settings.nullableInt("customOrderFavorites")
    override var customOrderDownloaded by settings.nullableInt("customOrderDownloaded")
    override var skipMediaToPositionMs by SkipMediaToPositionMsPreference(settings)
    override var toolbarBehavior by settings.enum2(
        "toolbarBehavior",
        RssReaderToolbarBehavior.entries,
        RssReaderToolbarBehavior.SCROLL_AWAY
    )
    override var fontSizeTitle by NullableFloatPreference(settings, "fontSizeTitle")
    override var fontSizeDescription by NullableFloatPreference(settings, "fontSizeDescription")
    override var fontSizeFooter by NullableFloatPreference(settings, "fontSizeFooter")
    override var notificationCron by CronSettingProperty(settings)

    /**
     * These five keys hold the filter and are reached only through getFilter and setFilter; enum
     * fields are stored by their name, so renaming an entry of FilterType, SortOrder or DateRange
     * makes the saved value fall back when read.
     */
    private var filterChannelList by NullableStringPreference(settings, "pref-rss-reader-filter-channel-list")
    private var ofType by NullableStringPreference(settings, "pref-rss-reader-of-type")
    private var ofTypeDirection by NullableStringPreference(settings, "pref-rss-reader-of-type-direction")
    private var onlyFrom by NullableStringPreference(settings, "pref-rss-reader-filter-only-from")
    private var isDirectory by settings.boolean("pref-rss-reader-filter-is-directory", false)

    override var textZoom by settings.nullableInt("textZoom")

    /**
     * Rebuilds the filter from its keys: the channel list is split on commas, trimmed and stripped
     * of blank parts, so "a, ,b" gives {a, b}, and an unset key gives null channels. Names that
     * match no entry fall back to UNREAD and DESCENDING, while onlyFrom becomes null. searchTerms
     * is never stored, so it is always null here.
     */
    override fun getFilter(): RssReaderFilter = RssReaderFilter(
        channels = filterChannelList?.split(",")?.mapNotNull { value ->
            value.trim().nullIfBlank()
        }?.toSet(),
        ofType = FilterType.entries.firstOrNull { it.name == ofType } ?: FilterType.UNREAD,
        ofTypeDirection = SortOrder.entries.firstOrNull { it.name == ofTypeDirection }
            ?: SortOrder.DESCENDING,
        onlyFrom = DateRange.entries.firstOrNull { it.name == onlyFrom },
        searchTerms = null,
        isDirectory = isDirectory,
    )

    /**
     * Writes each field to its own key; a null channel set or null onlyFrom is written as null,
     * and an empty channel set becomes an empty string that getFilter reads back as an empty set
     * rather than null.
     */
    override fun setFilter(value: RssReaderFilter) {
        filterChannelList = value.channels?.joinToString(",")
        ofType = value.ofType.name
        ofTypeDirection = value.ofTypeDirection.name
        onlyFrom = value.onlyFrom?.name
        // The isDirectory flag is kept under the "is-directory" key; the key must stay the same
        // or saved filters lose the flag.
        isDirectory = value.isDirectory
    }

    /**
     * Runs each time the class is constructed, after all property delegates above exist, so the
     * migration below can write through them.
     */
    init {
        // Keys that are no longer used.
        listOf(
            "rss-item-download-no-outlines2",
            "unsupported-countries",
            "unsupported-date-parsing-urls2",
            "unsupported-encodings2",
            "unsupported-languages",
            "preferenceDeleteReadItems",
            "preferenceDeleteUnreadItems",
            "preferenceInterval",
            "showFeedsInNavigationFirst",
            "reportEmail",
            "pref-now-available-on-ios-dismissed",
            "pref-now-available-on-ios-first-appearance",
        ).forEach { key ->
            settings.remove(key)
        }
        // Also drops every key that starts with this prefix, whatever follows it, by scanning the
        // store's full key list.
        settings.getAllKeys().filter { key ->
            key.startsWith("notification-old-unread-count")
        }.forEach { key ->
            settings.remove(key)
        }

        // Moves the old single font size setting over to the separate font sizes and the text zoom.
        val fontSizeKey = settings.getStringOrNull("preferenceRssReaderFontSize")
        // The old key is removed at the end whether or not its value matched, so this runs only
        // once; an unrecognized value is discarded without touching the new font settings.
        if (fontSizeKey != null) {
            val matchValue = FontSizePreference.entries.firstOrNull { it.key == fontSizeKey }
            if (matchValue != null) {
                // For a percent of 120 the factor is 1.2, giving title 21.6, description 18,
                // footer 14.4 and textZoom 120; the 18, 15 and 12 base sizes are all scaled by the
                // same factor.
                val factor = matchValue.percent / 100f
                fontSizeTitle = factor * 18f
                fontSizeDescription = factor * 15f
                fontSizeFooter = factor * 12f
                textZoom = matchValue.percent
            }
            settings.remove("preferenceRssReaderFontSize")
        }
    }

}

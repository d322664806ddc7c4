/*
 * Writes one set of preference values to the level the RssReaderPreference points at: a channel
 * row, a directory row, or the app-wide settings. Channel and directory rows are rebuilt in full,
 * with stored identity and metadata plus the new preference arguments, and then upserted. The root
 * level writes each argument into a differently named settings property. A null argument is stored
 * as null, so callers must pass every value they want to keep.
 */
package app.rssreader

import app.storage.TextUtils2
import com.vanniktech.feature.rssreader.preference.RssReaderPreference
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceTypeChannel
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceTypeDirectory
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceTypeRoot
import com.vanniktech.ui.Color
import com.vanniktech.ui.theming.ThemeManager
import kotlin.time.Duration

// Returns null when the channel or directory to update no longer exists.
internal suspend fun RssReaderSqldelightDatabase.updatePreferences(
    preference: RssReaderPreference,
    autoPlay: Boolean?,
    darkMode: Boolean?,
    showBadges: Boolean?,
    showTitles: Boolean?,
    highlight: Boolean?,
    rememberReadingPositions: Boolean?,
    keepAwake: Boolean?,
    vibrate: Boolean?,
    safeSearch: Boolean?,
    showUnreadIndicator: Boolean?,
    removeReadItems: Boolean?,
    columns: Int?,
    autoRefreshInterval: Duration?,
    deleteReadItemsAfter: Duration?,
    deleteUnreadItemsAfter: Duration?,
    lastRefreshTimestamp: Long?,
    openInExternalBrowser: Boolean?,
    showThumbnails: Boolean?,
    scale: Float?,
    textSize: Float?,
    brightness: Float?,
    detailsTitle: String,
    directoryColor: Color?,
    theme: ThemeManager
): Unit? {
    // The preference type alone picks the target, and the three branches cover the three types.
    when (val preferenceType = preference.type) {
        is RssReaderPreferenceTypeChannel -> {
            // The lookup must succeed before anything is written. A channel deleted in the
            // meantime ends the call with null and no write.
            val channel = channel(id = preferenceType.channelId) ?: return null

            // Feed metadata, directoryId, ttl, etag, customOrder, playbackSpeed and the refresh
            // bookkeeping come from the stored row. Every preference field comes from the
            // arguments, and a title that trims to blank is stored as null.
            val updated = Channel(
                channel.id,
                channel.url,
                channel.title,
                channel.description,
                channel.link,
                channel.image,
                channel.generator,
                channel.lastBuildDate,
                channel.copyright,
                channel.language,
                channel.managingEditor,
                channel.directoryId,
                TextUtils2.blankToNull(detailsTitle.trim()),
                highlight,
                vibrate,
                safeSearch,
                showUnreadIndicator,
                removeReadItems,
                channel.ttl,
                darkMode,
                showBadges,
                showTitles,
                columns,
                autoPlay,
                autoRefreshInterval,
                channel.lastBackgroundRefresh,
                deleteReadItemsAfter,
                deleteUnreadItemsAfter,
                lastRefreshTimestamp,
                channel.etag,
                channel.lastRefreshDuration,
                openInExternalBrowser,
                channel.customOrder,
                rememberReadingPositions,
                keepAwake,
                channel.playbackSpeed,
                showThumbnails,
                channel.lastModified,
                scale,
                textSize,
                brightness
            )

            // Upsert replaces the whole stored row with the rebuilt one.
            database.channelQueries.upsert(
                channel = updated
            )
        }
        is RssReaderPreferenceTypeDirectory -> {
            // A directory deleted in the meantime returns null before any write, as in the channel
            // branch.
            val directory = directory(id = preferenceType.directoryId) ?: return null

            // Unlike the channel branch, the trimmed title is stored even when empty, and
            // collapsed and customOrder are kept from the stored row.
            val updated = Directory(
                directory.id,
                detailsTitle.trim(),
                directory.collapsed,
                highlight,
                vibrate,
                safeSearch,
                showUnreadIndicator,
                removeReadItems,
                darkMode,
                showBadges,
                showTitles,
                columns,
                autoPlay,
                autoRefreshInterval,
                deleteReadItemsAfter,
                deleteUnreadItemsAfter,
                lastRefreshTimestamp,
                openInExternalBrowser,
                directory.customOrder,
                rememberReadingPositions,
                keepAwake,
                directoryColor.takeIf {
                    // A color equal to the theme's primary color is stored as null, as at
                    // creation.
                    it != Color(theme.primary)
                },
                showThumbnails,
                scale,
                textSize,
                brightness
            )

            database.directoryQueries.upsert(
                directory = updated
            )
        }
        is RssReaderPreferenceTypeRoot -> {
            // Root settings are written one at a time into the app settings, each taking the
            // argument as given, including null.
            settings.refreshOnStartUp = autoPlay
            // The shared arguments take other meanings here: for example, darkMode drives
            // showReadUnreadButton and showBadges drives showFavoritesButton.
            settings.showReadUnreadButton = darkMode
            settings.showFavoritesButton = showBadges
            settings.showShareButton = showTitles
            settings.showImagesWhenAvailable = highlight
            settings.useChannelImageAsFallback = rememberReadingPositions
            settings.showTitleWhenAvailable = keepAwake
            settings.showDescriptionWhenAvailable = vibrate
            settings.showCommentsButtonWhenAvailable = safeSearch
            settings.useInAppBrowser = showUnreadIndicator
            settings.markItemAsReadWhenOpening = removeReadItems
            settings.descriptionMaxLines = columns
            settings.backgroundRefreshInterval = autoRefreshInterval
            settings.deleteReadItemsAfterDays = deleteReadItemsAfter
            settings.deleteUnreadItemsAfterDays = deleteUnreadItemsAfter
            // lastRefreshTimestamp supplies the media skip position in milliseconds at this level.
            settings.skipMediaToPositionMs = lastRefreshTimestamp
            settings.markItemsAsReadWhenScrolling = openInExternalBrowser
            settings.preferReadingMode = showThumbnails
            settings.fontSizeTitle = scale
            settings.fontSizeDescription = textSize
            settings.fontSizeFooter = brightness

            // Settings writes bypass the generated queries, so listeners registered for "channel"
            // are notified by hand to make them load again.
            driver.notifyListeners("channel")
        }
    }
    // Unit marks a completed write, as opposed to the null returned for a missing row.
    return Unit
}

package app.rssreader

import app.text.nullIfEmpty
import com.vanniktech.feature.rssreader.preference.RssReaderPreference
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceTypeChannel
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceTypeDirectory
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceTypeRoot
import com.vanniktech.ui.Color
import com.vanniktech.ui.theming.ThemeManager
import kotlin.time.Duration

// Returns null when the channel or directory to update no longer exists.
private suspend fun RssReaderSqldelightDatabase.updatePreferences(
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
    // Returns null without writing anything when the target row is missing; otherwise returns Unit
    // after the write.
    when (val preferenceType = preference.type) {
        is RssReaderPreferenceTypeChannel -> {
            val channel = findChannel(channelId = preferenceType.channelId) ?: return null

            // Identity, feed metadata, sort and sync state are copied from the stored row. Every
            // preference field is replaced by its argument, and null arguments are written as
            // null. The title is trimmed, and a blank title becomes null.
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
                detailsTitle.trim().nullIfEmpty(),
                highlight,
                vibrate,
                safeSearch,
                showUnreadIndicator,
                removeReadItems,
                channel.sort,
                darkMode,
                showBadges,
                showTitles,
                columns,
                autoPlay,
                autoRefreshInterval,
                channel.lastBackgroundSync,
                deleteReadItemsAfter,
                deleteUnreadItemsAfter,
                lastRefreshTimestamp,
                channel.etag,
                channel.durationOfLastRefresh,
                openInExternalBrowser,
                channel.lastStatusCode,
                rememberReadingPositions,
                keepAwake,
                channel.playbackSpeed,
                showThumbnails,
                channel.lastModified,
                scale,
                textSize,
                brightness
            )

            // Upsert replaces the whole row, so the copied fields above keep sync and feed data
            // intact.
            queries.channelQueries().upsert(
                channel = updated
            )
        }
        is RssReaderPreferenceTypeDirectory -> {
            val directory = findDirectory(directoryId = preferenceType.directoryId) ?: return null

            // Unlike the channel branch, the trimmed title is stored even when empty, and
            // customOpen and sort are kept from the stored row.
            val updated = Directory(
                directory.id,
                detailsTitle.trim(),
                directory.customOpen,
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
                directory.sort,
                rememberReadingPositions,
                keepAwake,
                directoryColor.takeIf {
                    // Same rule as at creation: a color equal to the theme's primary color is
                    // stored as null.
                    it != Color(theme.primaryColorValue())
                },
                showThumbnails,
                scale,
                textSize,
                brightness
            )

            queries.directoryQueries().upsert(
                directory = updated
            )
        }
        is RssReaderPreferenceTypeRoot -> {
            // Root settings are written one call at a time through the repository, each taking the
            // argument as given, including null.
            repository.updateAutoPlay(autoPlay = autoPlay)
            repository.updateDarkMode(darkMode = darkMode)
            repository.updateShowBadges(showBadges = showBadges)
            repository.updateShowTitles(showTitles = showTitles)
            repository.updateHighlight(highlight = highlight)
            repository.updateRememberReadingPositions(
                rememberReadingPositions = rememberReadingPositions
            )
            repository.updateKeepAwake(keepAwake = keepAwake)
            repository.updateVibrate(vibrate = vibrate)
            repository.updateSafeSearch(safeSearch = safeSearch)
            repository.updateShowUnreadIndicator(
                showUnreadIndicator = showUnreadIndicator
            )
            repository.updateRemoveReadItems(removeReadItems = removeReadItems)
            repository.updateColumns(columns = columns)
            repository.updateAutoRefreshInterval(autoRefreshInterval = autoRefreshInterval)
            repository.updateDeleteReadItemsAfter(deleteReadItemsAfter = deleteReadItemsAfter)
            repository.updateDeleteUnreadItemsAfter(deleteUnreadItemsAfter = deleteUnreadItemsAfter)
            repository.updateLastRefreshTimestamp(
                lastRefreshTimestamp = lastRefreshTimestamp
            )
            repository.updateOpenInExternalBrowser(openInExternalBrowser = openInExternalBrowser)
            repository.updateShowThumbnails(showThumbnails = showThumbnails)
            repository.updateScale(scale = scale)
            repository.updateTextSize(textSize = textSize)
            repository.updateBrightness(brightness = brightness)

            // Listeners on "channel" are notified explicitly here. The other branches write
            // through query upserts instead.
            driver.notifyListeners("channel")
        }
    }
    // Unit marks success, distinct from the null returned for a missing channel or directory.
    return Unit
}

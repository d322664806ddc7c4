package app.rssreader

import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions
import okio.Path
import okio.Path.Companion.toPath

private val separator = Path.DIRECTORY_SEPARATOR
val opmlPath = "opml".toPath(false)
val enclosuresPath = "enclosures/".toPath(false)

fun Directory.toPreferenceOptions(): RssReaderPreferenceOptions {
    return RssReaderPreferenceOptions(
        name = name,
        refreshOnStartUp = refreshOnStartUp,
        showReadUnreadButton = showReadUnreadButton,
        showFavoritesButton = showFavoritesButton,
        showShareButton = showShareButton,
        showImagesWhenAvailable = showImagesWhenAvailable,
        useChannelImageAsFallback = useChannelImageAsFallback,
        showTitleWhenAvailable = showTitleWhenAvailable,
        showDescriptionWhenAvailable = showDescriptionWhenAvailable,
        showCommentsButtonWhenAvailable = showCommentsButtonWhenAvailable,
        preferReadingMode = preferReadingMode,
        useInAppBrowser = useInAppBrowser,
        markItemAsReadWhenOpening = markItemAsReadWhenOpening,
        markItemsAsReadWhenScrolling = markItemsAsReadWhenScrolling,
        descriptionMaxLines = descriptionMaxLines,
        backgroundRefreshInterval = backgroundRefreshInterval,
        deleteReadItemsAfterDays = deleteReadItemsAfterDays,
        deleteUnreadItemsAfterDays = deleteUnreadItemsAfterDays,
        skipMediaToPositionMs = skipMediaToPositionMs,
        fontSizeTitle = fontSizeTitle,
        fontSizeDescription = fontSizeDescription,
        fontSizeFooter = fontSizeFooter,
    )
}

// With applyDefaults, missing values fall back to their defaults; otherwise they stay as stored.
fun ReaderSettings.toPreferenceOptionsWithDefaults(name: String, applyDefaults: Boolean): RssReaderPreferenceOptions {
    // Stored values win when present. For a missing value, applyDefaults supplies the literal
    // default; otherwise the option stays null.
    return RssReaderPreferenceOptions(
        name = name,
        refreshOnStartUp = showThumbnails ?: true.takeIf { applyDefaults },
        showReadUnreadButton = rememberPosition ?: true.takeIf { applyDefaults },
        showFavoritesButton = swipeEnabled ?: true.takeIf { applyDefaults },
        showShareButton = nightMode2 ?: true.takeIf { applyDefaults },
        showImagesWhenAvailable = showFeedCount ?: true.takeIf { applyDefaults },
        useChannelImageAsFallback = vibrate ?: false.takeIf { applyDefaults },
        showTitleWhenAvailable = keepAwake ?: true.takeIf { applyDefaults },
        showDescriptionWhenAvailable = autoPlay ?: true.takeIf { applyDefaults },
        showCommentsButtonWhenAvailable = showUnread ?: true.takeIf { applyDefaults },
        preferReadingMode = removeRead ?: false.takeIf { applyDefaults },
        useInAppBrowser = showBadges ?: true.takeIf { applyDefaults },
        markItemAsReadWhenOpening = highlight ?: true.takeIf { applyDefaults },
        markItemsAsReadWhenScrolling = showTitles ?: true.takeIf { applyDefaults },
        descriptionMaxLines = columnCount ?: (-1).takeIf { applyDefaults },
        backgroundRefreshInterval = getRefreshInterval().takeIf { applyDefaults } ?: refreshInterval,
        deleteReadItemsAfterDays = getCleanupInterval().takeIf { applyDefaults } ?: cleanupInterval,
        deleteUnreadItemsAfterDays = getImageRetention().takeIf { applyDefaults } ?: imageRetention,
        skipMediaToPositionMs = lastSyncTime ?: 0L.takeIf { applyDefaults },
        fontSizeTitle = brightness ?: 18f.takeIf { applyDefaults },
        fontSizeDescription = fontSize ?: 15f.takeIf { applyDefaults },
        fontSizeFooter = scale ?: 12f.takeIf { applyDefaults },
    )
}

/**
 * Names the file after the URL's last segment, minus any query, cut to 100 characters. For
 * example, ".../feed/ep1.mp3?t=5" becomes "enclosures/<channelId>/<itemId>/ep1.mp3". A URL ending
 * in '/' gives an empty last segment.
 */
fun enclosurePath(channelId: String, itemId: String, url: String): Path {
    return enclosuresPath
        .div(channelId)
        .div(itemId)
        .div(
            url
                .split("/")
                .last()
                .takeWhile { it != '?' }
                .take(100)
        )
}

/*
 * Shared reader helpers: fixed relative paths for OPML and enclosure storage, conversions from a
 * stored Directory or ReaderSettings into preference options, and the location of an item's
 * enclosure file. The JvmName and JvmMultifileClass annotations merge these top-level members into
 * the RssReaderUtils facade, so Java callers reach them as its static members.
 */
@file:JvmName("RssReaderUtils")
@file:JvmMultifileClass

package app.rssreader

import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions
import okio.Path
import okio.Path.Companion.toPath

private val separator = Path.DIRECTORY_SEPARATOR
/**
 * Both paths are relative and built without normalization, and cleanUp and enclosurePath root
 * every item folder under enclosuresPath.
 */
val opmlPath = "opml".toPath(false)
val enclosuresPath = "enclosures/".toPath(false)

/**
 * Copies every Directory setting into the options one to one, with no defaults applied.
 */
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
    // Most fields keep the stored value and fall back to a default only with applyDefaults, so a
    // null refreshOnStartUp becomes true with it and stays null without it. The three interval
    // fields are the reverse: with applyDefaults the getter result wins and the stored field is
    // used only when that result is null, while without applyDefaults the stored field is used as
    // is.
    return RssReaderPreferenceOptions(
        name = name,
        refreshOnStartUp = refreshOnStartUp ?: true.takeIf { applyDefaults },
        showReadUnreadButton = showReadUnreadButton ?: true.takeIf { applyDefaults },
        showFavoritesButton = showFavoritesButton ?: true.takeIf { applyDefaults },
        showShareButton = showShareButton ?: true.takeIf { applyDefaults },
        showImagesWhenAvailable = showImagesWhenAvailable ?: true.takeIf { applyDefaults },
        useChannelImageAsFallback = useChannelImageAsFallback ?: false.takeIf { applyDefaults },
        showTitleWhenAvailable = showTitleWhenAvailable ?: true.takeIf { applyDefaults },
        showDescriptionWhenAvailable = showDescriptionWhenAvailable ?: true.takeIf { applyDefaults },
        showCommentsButtonWhenAvailable = showCommentsButtonWhenAvailable ?: true.takeIf { applyDefaults },
        preferReadingMode = preferReadingMode ?: false.takeIf { applyDefaults },
        useInAppBrowser = useInAppBrowser ?: true.takeIf { applyDefaults },
        markItemAsReadWhenOpening = markItemAsReadWhenOpening ?: true.takeIf { applyDefaults },
        markItemsAsReadWhenScrolling = markItemsAsReadWhenScrolling ?: true.takeIf { applyDefaults },
        descriptionMaxLines = descriptionMaxLines ?: (-1).takeIf { applyDefaults },
        backgroundRefreshInterval = getRefreshInterval().takeIf { applyDefaults } ?: backgroundRefreshInterval,
        deleteReadItemsAfterDays = getCleanupInterval().takeIf { applyDefaults } ?: deleteReadItemsAfterDays,
        deleteUnreadItemsAfterDays = getDownloadRetention().takeIf { applyDefaults } ?: deleteUnreadItemsAfterDays,
        skipMediaToPositionMs = skipMediaToPositionMs ?: 0L.takeIf { applyDefaults },
        fontSizeTitle = fontSizeTitle ?: 18f.takeIf { applyDefaults },
        fontSizeDescription = fontSizeDescription ?: 15f.takeIf { applyDefaults },
        fontSizeFooter = fontSizeFooter ?: 12f.takeIf { applyDefaults },
    )
}

/**
 * Builds enclosures/channelId/itemId/name, where name is the text after the URL's last slash, cut
 * at the first question mark and then to 100 characters. For example, a URL ending in
 * /a/ep1.mp3?t=5 gives the name ep1.mp3, while a URL ending in a slash gives an empty name.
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

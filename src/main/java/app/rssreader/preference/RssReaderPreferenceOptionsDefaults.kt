/*
 * Supplies one fully filled options object. Its durations come from shortDuration, mediumDuration
 * and longDuration. Its font sizes are the title, description and footer values that
 * FloatPreference reads.
 */
package app.rssreader.preference

import app.rssreader.longDuration
import app.rssreader.mediumDuration
import app.rssreader.shortDuration
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions

/**
 * The built-in value of every setting, the last fallback of the root settings screen.
 */
object RssReaderPreferenceOptionsDefaults {
  @JvmField val DEFAULT = RssReaderPreferenceOptions(
    name = "",
    refreshOnStartUp = true,
    showReadUnreadButton = true,
    showFavoritesButton = true,
    showShareButton = true,
    showImagesWhenAvailable = true,
    useChannelImageAsFallback = false,
    showTitleWhenAvailable = true,
    showDescriptionWhenAvailable = true,
    showCommentsButtonWhenAvailable = true,
    preferReadingMode = false,
    useInAppBrowser = true,
    markItemAsReadWhenOpening = true,
    markItemsAsReadWhenScrolling = true,
    descriptionMaxLines = -1,
    backgroundRefreshInterval = shortDuration,
    deleteReadItemsAfterDays = mediumDuration,
    deleteUnreadItemsAfterDays = longDuration,
    skipMediaToPositionMs = 0L,
    fontSizeTitle = 18f,
    fontSizeDescription = 15f,
    fontSizeFooter = 12f,
  )
}

/*
 * Maps each boolean setting to the option field it reads and returns that field as stored. Because
 * the order is tied to the field order, a new entry belongs at its field's position, not at the
 * end.
 */
package app.rssreader.preference

import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions
import prefs.PreferenceMapper

/**
 * The boolean settings of a channel, directory or the root, in the field order of
 * RssReaderPreferenceOptions (the reset masks in RssReaderClickHandler depend on it).
 */
enum class PreferenceBooleanValue : PreferenceMapper<Boolean> {
  REFRESH_ON_START_UP {
    override fun read(options: RssReaderPreferenceOptions) = options.refreshOnStartUp
  },
  SHOW_BUTTON_TOGGLE_READ {
    override fun read(options: RssReaderPreferenceOptions) = options.showReadUnreadButton
  },
  SHOW_BUTTON_TOGGLE_STARRED {
    override fun read(options: RssReaderPreferenceOptions) = options.showFavoritesButton
  },
  SHOW_BUTTON_SHARE {
    override fun read(options: RssReaderPreferenceOptions) = options.showShareButton
  },
  ALLOW_IMAGES {
    override fun read(options: RssReaderPreferenceOptions) = options.showImagesWhenAvailable
  },
  /**
   * This entry is false in RssReaderPreferenceOptionsDefaults, as is
   * ALWAYS_SHOW_READER_MODE_FIRST; the other eleven entries default to true.
   */
  PREFER_CHANNEL_IMAGE_AS_FALLBACK {
    override fun read(options: RssReaderPreferenceOptions) = options.useChannelImageAsFallback
  },
  SHOW_TITLE {
    override fun read(options: RssReaderPreferenceOptions) = options.showTitleWhenAvailable
  },
  /**
   * Entry names and field names differ here: this entry reads showDescriptionWhenAvailable. When
   * mapping an entry, go by its read body.
   */
  SHOW_CONTENT {
    override fun read(options: RssReaderPreferenceOptions) = options.showDescriptionWhenAvailable
  },
  SHOW_BUTTON_COMMENTS {
    override fun read(options: RssReaderPreferenceOptions) = options.showCommentsButtonWhenAvailable
  },
  ALWAYS_SHOW_READER_MODE_FIRST {
    override fun read(options: RssReaderPreferenceOptions) = options.preferReadingMode
  },
  ALWAYS_USE_IN_APP_BROWSER_FIRST {
    override fun read(options: RssReaderPreferenceOptions) = options.useInAppBrowser
  },
  ALWAYS_MARK_ITEM_AS_READ {
    override fun read(options: RssReaderPreferenceOptions) = options.markItemAsReadWhenOpening
  },
  ALWAYS_MARK_ITEMS_AS_READ_WHEN_SCROLLING {
    override fun read(options: RssReaderPreferenceOptions) = options.markItemsAsReadWhenScrolling
  },
}

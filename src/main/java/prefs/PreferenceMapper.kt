package prefs

import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions

/**
 * Reads one setting out of a channel's, directory's or the root's options; null means the level
 * does not set it and inherits from the one above.
 */
interface PreferenceMapper<T> {
  fun read(options: RssReaderPreferenceOptions): T?
}

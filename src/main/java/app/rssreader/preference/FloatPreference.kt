/*
 * Maps the three font-size settings to their option fields and titles. read hands the stored size
 * on unchanged; the built-in sizes are 18, 15 and 12.
 */
package app.rssreader.preference

import android.content.Context
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions
import com.vanniktech.rssreader.R
import prefs.PreferenceMapper

enum class FloatPreference : PreferenceMapper<Float> {
  FONT_SIZE_TITLE {
    override fun read(options: RssReaderPreferenceOptions) = options.fontSizeTitle
  },
  FONT_SIZE_DESCRIPTION {
    override fun read(options: RssReaderPreferenceOptions) = options.fontSizeDescription
  },
  FONT_SIZE_FOOTER {
    override fun read(options: RssReaderPreferenceOptions) = options.fontSizeFooter
  },
  ;

  /**
   * The when covers every entry, so a new entry will not compile until it gets a title.
   */
  fun title(context: Context): String = when (this) {
    FONT_SIZE_TITLE -> context.getString(R.string.rss_reader_font_size_title)
    FONT_SIZE_DESCRIPTION -> context.getString(R.string.rss_reader_font_size_description)
    FONT_SIZE_FOOTER -> context.getString(R.string.rss_reader_font_size_footer)
  }
}

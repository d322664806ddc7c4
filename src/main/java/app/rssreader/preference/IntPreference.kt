/*
 * Maps the description line limit to its option field and title, and formats its value for
 * display.
 */
package app.rssreader.preference

import android.content.Context
import app.rssreader.RssReaderDependencies
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions
import com.vanniktech.rssreader.R
import prefs.PreferenceMapper

enum class IntPreference : PreferenceMapper<Int> {
  DESCRIPTION_MAX_LINES {
    override fun read(options: RssReaderPreferenceOptions) = options.descriptionMaxLines
  },
  ;

  fun title(context: Context): String = when (this) {
    DESCRIPTION_MAX_LINES -> context.getString(R.string.rss_reader_description_max_lines)
  }

  /**
   * -1 means no line limit and renders as ∞; any other value prints as its number.
   */
  @Suppress("UNUSED_PARAMETER")
  fun formatValue(value: Int, dependencies: RssReaderDependencies): String = when (this) {
    DESCRIPTION_MAX_LINES -> if (value == -1) "∞" else value.toString()
  }

  /**
   * The row's summary reuses formatValue, so both show the same text; the dependencies are not
   * used.
   */
  fun description(value: Int, dependencies: RssReaderDependencies): String = formatValue(value, dependencies)
}

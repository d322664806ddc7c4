package app.rssreader.preference

import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions
import prefs.PreferenceMapper
import kotlin.time.Duration

/**
 * Point-in-time settings, in milliseconds.
 */
enum class TimePreference : PreferenceMapper<Long> {
  SKIP_MEDIA_TO_POSITION {
    override fun read(options: RssReaderPreferenceOptions) = options.skipMediaToPositionMs
  },
  ;

  companion object {
    /**
     * The whole milliseconds of a Duration handed over untyped (as the time dialog emits it).
     */
    @JvmStatic fun millis(duration: Any): Long = (duration as Duration).inWholeMilliseconds
  }
}

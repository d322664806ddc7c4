/*
 * Maps the three duration settings to their option fields and offers their pick lists. read turns
 * the stored Duration into milliseconds. requiredFeature compares against the same millisecond
 * values that getDurations returns.
 */
package app.rssreader.preference

import android.content.Context
import com.vanniktech.feature.rssreader.preference.RssReaderPreferenceOptions
import com.vanniktech.rssreader.R
import prefs.PreferenceMapper
import kotlin.time.Duration
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes

/**
 * Duration settings; values are handled as whole milliseconds (Duration.INFINITE, "never", is
 * Long.MAX_VALUE).
 */
enum class DurationPreference : PreferenceMapper<Long> {
  BACKGROUND_REFRESH_INTERVAL {
    // The safe call passes a missing interval on as null instead of turning it into 0.
    override fun read(options: RssReaderPreferenceOptions) = options.backgroundRefreshInterval?.inWholeMilliseconds
  },
  DELETE_READ_ITEMS_AFTER_DAYS {
    override fun read(options: RssReaderPreferenceOptions) = options.deleteReadItemsAfterDays?.inWholeMilliseconds
  },
  DELETE_UNREAD_ITEMS_AFTER_DAYS {
    override fun read(options: RssReaderPreferenceOptions) = options.deleteUnreadItemsAfterDays?.inWholeMilliseconds
  },
  ;

  fun title(context: Context): String = when (this) {
    BACKGROUND_REFRESH_INTERVAL -> context.getString(R.string.rss_reader_background_refresh_interval_title)
    DELETE_READ_ITEMS_AFTER_DAYS -> context.getString(R.string.rss_reader_delete_read_items_after_days)
    DELETE_UNREAD_ITEMS_AFTER_DAYS -> context.getString(R.string.rss_reader_delete_unread_items_after_days)
  }

  /**
   * The choices offered, in milliseconds.
   */
  fun getDurations(): List<Long> = when (this) {
    // The choices run from 1 minute to 1440 minutes, one day; for example, 15 becomes 900,000 ms.
    BACKGROUND_REFRESH_INTERVAL -> listOf(1, 3, 5, 10, 15, 30, 60, 120, 240, 480, 720, 1440).map { it.minutes }
    // Ten day counts from 1 to 365, then the infinite entry last, so "never" is always the final
    // choice.
    DELETE_READ_ITEMS_AFTER_DAYS, DELETE_UNREAD_ITEMS_AFTER_DAYS -> listOf(1, 2, 3, 7, 14, 30, 60, 90, 180, 365).map { it.days } + Duration.INFINITE
  }.map { it.inWholeMilliseconds }

  /**
   * Whether picking the duration needs the premium feature: refresh intervals below 30 minutes.
   */
  fun requiredFeature(duration: Long): Boolean = when (this) {
    // 30 minutes is 1,800,000 ms, so 1 to 15 minutes are gated and 30 minutes or longer are not;
    // the delete settings never are.
    BACKGROUND_REFRESH_INTERVAL -> duration < 30.minutes.inWholeMilliseconds
    DELETE_READ_ITEMS_AFTER_DAYS, DELETE_UNREAD_ITEMS_AFTER_DAYS -> false
  }
}

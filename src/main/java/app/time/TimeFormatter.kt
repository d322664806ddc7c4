package app.time

import android.content.Context
import app.settings.FeedLogger
import app.schedule.DurationComponentStrings
import app.schedule.DurationFormatter
import app.schedule.DurationFormatter2
import app.schedule.TimeStyle
import com.vanniktech.rssreader.R
import kotlin.time.Duration

class TimeFormatter(
  private val context: Context
) : DurationFormatter {
  /**
   * Built once, so the strings follow the context's locale at construction; a locale change needs
   * a new instance. Each unit takes its abbreviation plus the plural forms for quantities 1 and 2,
   * so languages with more plural categories get only those two.
   */
  private val formatter =
    DurationFormatter2(
      zeroLabel = context.getString(R.string.never),
      seconds = DurationComponentStrings(context.getString(R.string.time_abbreviation_seconds), context.resources.getQuantityString(R.plurals.xd_second, 1), context.resources.getQuantityString(R.plurals.xd_second, 2)),
      minutes = DurationComponentStrings(context.getString(R.string.time_abbreviation_minutes), context.resources.getQuantityString(R.plurals.xd_minute, 1), context.resources.getQuantityString(R.plurals.xd_minute, 2)),
      hours = DurationComponentStrings(context.getString(R.string.time_abbreviation_hours), context.resources.getQuantityString(R.plurals.xd_hour, 1), context.resources.getQuantityString(R.plurals.xd_hour, 2)),
      days = DurationComponentStrings(context.getString(R.string.time_abbreviation_days), context.resources.getQuantityString(R.plurals.xd_day, 1), context.resources.getQuantityString(R.plurals.xd_day, 2)),
      years = DurationComponentStrings(context.getString(R.string.time_abbreviation_years), context.resources.getQuantityString(R.plurals.xd_year, 1), context.resources.getQuantityString(R.plurals.xd_year, 2)),
      marker = FeedLogger.textFormatter(context)
    )

  /**
   * Delegates without changes, so all wording comes from the strings fixed above.
   */
  override fun format(
    duration: Duration,
    timeStyle: TimeStyle
  ): String = formatter.format(duration, timeStyle)
}

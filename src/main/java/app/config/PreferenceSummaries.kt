package app.config

import android.content.Context
import com.vanniktech.feature.preferences.DoNotDisturbMode
import com.vanniktech.rssreader.R

/** The text a do-not-disturb mode shows as its choice and as its preference's summary. */
fun DoNotDisturbMode.getLabel(context: Context): String = context.getString(
  when (this) {
    DoNotDisturbMode.UNKNOWN, DoNotDisturbMode.OFF -> R.string.do_not_disturb_off
    DoNotDisturbMode.PRIORITY -> R.string.do_not_disturb_priority
    DoNotDisturbMode.ALARMS -> R.string.do_not_disturb_alarms
    DoNotDisturbMode.NONE -> R.string.do_not_disturb_none
  },
)

object PreferenceSummaries {
  fun summaryFor(mode: DoNotDisturbMode, context: Context): String = mode.getLabel(context)
}

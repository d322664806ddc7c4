/*
 * Shows the daily reminder time, read from default shared preferences under the preference's own
 * key. ReminderTimeReader turns the stored string into a ReminderTime and falls back to
 * NoReminderTime. updateSummary formats the time for display, and clicks go to MultiActionCallback
 * with code 11.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceManager
import app.callbacks.MultiActionCallback
import com.vanniktech.rssreader.R
import feature.preferenceFragmentComponent
import formatting.TimeFormat
import prefs.NoReminderTime
import reminder.ReminderTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class ReminderTimePreference(
    context: Context,
    attrs: AttributeSet?
) : VanniktechPreference(context, attrs) {
  init {
    key = "preferenceReminderTime"
    isSelectable = true
    title = context.getString(R.string.preferences_reminder_time)
    // The summary reflects the persisted value at construction; later changes must call
    // updateSummary.
    updateSummary(ReminderTimeReader.loadReminderTime(context))

    onPreferenceClickListener = MultiActionCallback(11, context, this)
  }

  fun updateSummary(reminderTime: ReminderTime) {
    // The summary depends on whether a reminder time is set.
    summary = if (reminderTime != NoReminderTime) {

      // Localized short style, e.g. 07:30 shows as "7:30 AM" in a US locale.
      reminderTime.time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
    } else {
      "/"
    }
  }

  object ReminderTimeReader {

    fun loadReminderTime(context: Context): ReminderTime {
      val sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
      // Null, empty or blank strings return NoReminderTime without logging.
      val asString = sharedPrefs.getString("preferenceReminderTime", null).takeIf { it.isNullOrBlank().not() } ?: return NoReminderTime
      return try {
        // Expects ISO text such as "07:30"; any parse failure is logged and falls back to
        // NoReminderTime.
        val localTime = LocalTime.parse(asString)
        ReminderTime(localTime)
      } catch (e: Throwable) {
        context.preferenceFragmentComponent().logger().error("preferenceReminderTime", "Failed to parse render time", e)
        NoReminderTime
      }
    }
  }
}

/*
 * A drop-down preference for how many days pass before unused RSS items are deleted, stored as a
 * string under KEY. The choices come from ENTRIES: ENTRY_NEVER is shown as a "never" label and
 * every other value as a plural day count. The companion's intervalInDays reads the stored string
 * back as an Int. In debug builds, changing the value runs processDeleteItems at once.
 */
package com.vanniktech.feature.rssreader.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.vanniktech.feature.firstInstallTime
import com.vanniktech.feature.isDebug
import com.vanniktech.feature.languages.VanniktechDropDownPreference
import com.vanniktech.feature.rssreader.R
import com.vanniktech.feature.rssreader.processDeleteItems

class RssReaderDeleteItemsUnusedPreference constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : VanniktechDropDownPreference(context, attrs) {

  init {
    key = KEY
    isPersistent = true
    title = context.getString(R.string.rss_reader_delete_items_unused)
    // Kept as a string because entryValues are strings, and intervalInDays parses it back into an
    // Int.
    defaultValue = default(context).toString()
    entries = ENTRIES.map(::intervalAsString).toTypedArray()
    entryValues = ENTRIES.map { it.toString() }.toTypedArray()
    summary = intervalAsString(intervalInDays(context))
    onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, newValue ->
      updateSummary(newValue = (newValue as String).toInt())
      if (context.isDebug) {
        context.processDeleteItems()
      }
      // Returning true lets the preference save the new value.
      true
    }
  }

  private fun updateSummary(newValue: Int) {
    summary = intervalAsString(newValue)
  }

  private fun intervalAsString(
    days: Int,
  ) = if (days == ENTRY_NEVER) {
    context.getString(R.string.rss_reader_never)
  } else {
    context.resources.getQuantityString(R.plurals.xd_day, days, days)
  }

  constructor(
    context: Context,
  ) : this(
    context,
    null,
  )

  companion object {
    const val KEY = "preferenceDeleteUnusedItems"

    const val ENTRY_NEVER = -1
    val ENTRIES = listOf(1, 3, 7, 14, 30, 45, 60, 90, ENTRY_NEVER)
    fun default(
      context: Context,
    ) = if (context.firstInstallTime() > 1633500000000L) {
      60 // Installed after Oct. 6 2021.
    } else {
      ENTRY_NEVER
    }

    fun intervalInDays(
      context: Context,
    ) = PreferenceManager
      .getDefaultSharedPreferences(context)
      .getString(KEY, null)
      ?.toIntOrNull()
      ?: default(context)
  }
}

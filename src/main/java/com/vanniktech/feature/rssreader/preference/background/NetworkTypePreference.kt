/*
 * Offers a drop-down that picks whether background sync may use any connection or only unmetered
 * ones, persisted under KEY. The change listener maps the chosen string to a WorkManager
 * NetworkType, refreshes the summary and forces sync to be set up again with that type.
 * networkType reads the stored string back with the same mapping.
 */
package com.vanniktech.feature.rssreader.preference.background

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceManager
import androidx.work.NetworkType
import androidx.work.NetworkType.CONNECTED
import androidx.work.NetworkType.UNMETERED
import com.vanniktech.feature.languages.VanniktechDropDownPreference
import com.vanniktech.feature.rssreader.R
import com.vanniktech.feature.rssreader.initBackgroundSync

public class NetworkTypePreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : VanniktechDropDownPreference(context, attrs) {
  init {
    key = KEY
    isPersistent = true
    title = context.getString(R.string.rss_reader_network_type_title)
    setEntries(R.array.rss_reader_network_type_entries)
    setEntryValues(R.array.rss_reader_network_type_entries_values)

    // At construction the summary reflects the stored value, which reads as UNMETERED before
    // anything is saved.
    updateSummary(networkType(context))

    setOnPreferenceChangeListener { _, newValue ->
      val networkType =
        if (newValue as String == context.getString(R.string.rss_reader_network_type_wifi_or_cellular_value)) {
          CONNECTED
        } else {
          UNMETERED
        }

      updateSummary(networkType)

      (context.applicationContext as Application).initBackgroundSync(
        forceUpdate = true,
        networkType = networkType,
      )
      // Returning true lets the preference persist the new value.
      true
    }
  }

  private fun updateSummary(networkType: NetworkType) {
    when (networkType) {
      CONNECTED -> setSummary(R.string.rss_reader_network_type_wifi_or_cellular)
      UNMETERED -> setSummary(R.string.rss_reader_network_type_wifi)
      else -> Unit // Do nothing.
    }
  }

  public companion object {
    public const val KEY: String = "preferenceNetworkType"

    /**
     * A missing key gives null, which never equals the wifi-or-cellular value and so yields
     * UNMETERED.
     */
    public fun networkType(context: Context): NetworkType =
      if (PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null) == context.getString(R.string.rss_reader_network_type_wifi_or_cellular_value)) {
        CONNECTED
      } else {
        UNMETERED
      }
  }
}

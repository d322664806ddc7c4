/*
 * Lets the user pick the network type for background refresh from every RssReaderNetworkType
 * entry, with the choice stored in the database settings instead of by the preference framework.
 */
package com.vanniktech.feature.rssreader.preference.background

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.feature.preferences.VanniktechDropDownPreference
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import app.rssreader.ui.Orientation
import labels.displayName
import app.rssreader.RssReaderNetworkType
import app.rssreader.getDatabase
import app.rssreader.scheduleBackgroundRefresh

class RssReaderNetworkTypePreference(
  context: Context,
  attrs: AttributeSet?,
) : VanniktechDropDownPreference(context, attrs) {
  init {
    key = "RssReaderNetworkTypePreference"
    // isPersistent is false because the value lives in the database settings, so SharedPreferences
    // never holds it.
    isPersistent = false
    title = context.getString(R.string.rss_reader_network_type_title)

    val db = getDatabase(context)
    val preference = db.settings.networkType
    summary = preference.displayName(context)
  }

  override fun getItems(): ArrayList<Action> {
      val db = getDatabase(context)
      val preference = db.settings.networkType
      getDatabase(context)
      // Every enum entry becomes an item; only the entry equal to the stored type is marked
      // selected.
      return RssReaderNetworkType.entries.mapTo(ArrayList<Action>()) { networkType -> ActionNetworkType(networkType, networkType == preference) }
    }

  override fun getOrientation(): Orientation = Orientation.VERTICAL

  /**
   * Stores the new type, shows it as the summary right away, then reschedules the background
   * refresh.
   */
  override fun onActionSelected(action: Action) {
    check(action is ActionNetworkType) { "Should never happen." }

    val db = getDatabase(context)
    db.settings.networkType = action.networkType
    summary = action.networkType.displayName(context)

    scheduleBackgroundRefresh(context, true)
  }
}

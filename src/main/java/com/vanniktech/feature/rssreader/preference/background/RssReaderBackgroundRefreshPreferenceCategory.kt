/*
 * Groups the background sync settings under one titled category and fills it with its child
 * preferences once it joins a preference hierarchy.
 */
package com.vanniktech.feature.rssreader.preference.background

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceManager
import com.vanniktech.feature.preferences.VanniktechPreferenceCategory
import com.vanniktech.feature.rssreader.preferences.RssReaderDeleteReadItemsAfterDaysPreference
import com.vanniktech.feature.rssreader.preferences.RssReaderDeleteUnreadItemsAfterDaysPreference
import com.vanniktech.rssreader.R

class RssReaderBackgroundRefreshPreferenceCategory @JvmOverloads constructor(
  context: Context,
  private val attrs: AttributeSet? = null,
) : VanniktechPreferenceCategory(context, attrs) {
  init {
    title = context.getString(R.string.rss_reader_background_sync)
  }

  /**
   * Children are added only after super has attached the category to the PreferenceManager, in the
   * order they appear on screen; each gets the same context and attributes the category was
   * created with.
   */
  override fun onAttachedToHierarchy(preferenceManager: PreferenceManager) {
    super.onAttachedToHierarchy(preferenceManager)

    addPreference(RssReaderNetworkTypePreference(context, attrs))
    addPreference(RssReaderBackgroundRefreshIntervalPreference(context, attrs))
    addPreference(RssReaderNotificationCronPreference(context, attrs))
    addPreference(RssReaderOneNotificationPerGroupPreference(context, attrs))
    addPreference(RssReaderNotificationSettingsPreference(context, attrs))
    addPreference(RssReaderDeleteReadItemsAfterDaysPreference(context, attrs))
    addPreference(RssReaderDeleteUnreadItemsAfterDaysPreference(context, attrs))
  }
}

/*
 * Groups the background sync settings under one titled category and adds its six child preferences
 * when the category is attached to a preference hierarchy. Each child gets the category's context
 * and attribute set.
 */
package com.vanniktech.feature.rssreader.preference.background

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceManager
import com.vanniktech.feature.rssreader.R
import com.vanniktech.feature.rssreader.preferences.RssReaderDeleteItemsReadPreference
import com.vanniktech.feature.rssreader.preferences.RssReaderDeleteItemsUnreadPreference
import com.vanniktech.feature.rssreader.preferences.RssReaderDeleteItemsUnusedPreference

public class BackgroundSyncCategory @JvmOverloads constructor(
  context: Context,
  private val attrs: AttributeSet? = null,
) : PreferenceCategory(context, attrs) {
  init {
    setTitle(R.string.rss_reader_background_sync)
  }

  override fun onAttachedToHierarchy(preferenceManager: PreferenceManager) {
    // Super runs first so the category holds its manager before children are added, since each
    // added child is attached to that manager.
    super.onAttachedToHierarchy(preferenceManager)

    // Children are shown in this order, and every call of this method constructs fresh instances.
    addPreference(RssOneNotificationPerGroupPreference(context, attrs))
    addPreference(NetworkTypePreference(context, attrs))
    addPreference(RssReaderIntervalPreference(context, attrs))
    addPreference(RssReaderDeleteItemsReadPreference(context, attrs))
    addPreference(RssReaderDeleteItemsUnreadPreference(context, attrs))
    addPreference(RssReaderDeleteItemsUnusedPreference(context, attrs))
  }
}

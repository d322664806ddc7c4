/*
 * Non-selectable About entry with a fixed key and title; clicks go to MoreAppsClickListener,
 * created with the context and the value 1.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.rssreader.R
import listeners.MoreAppsClickListener

class MoreAppsByVanniktechPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : VanniktechPreference(context, attrs) {
  init {
    key = "preferenceMoreAppsByVanniktech"
    isSelectable = false
    title = context.getString(R.string.preferences_more_apps_by_me)
    onPreferenceClickListener = MoreAppsClickListener(context, 1)
  }
}

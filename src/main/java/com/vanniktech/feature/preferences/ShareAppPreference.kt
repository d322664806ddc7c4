/*
 * Non-selectable About entry with a fixed key and title; clicks are handled by
 * PreferenceClickHandler, created with the context and the value 0.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.rssreader.R
import app.preferences2.PreferenceClickHandler

class ShareAppPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : VanniktechPreference(context, attrs) {
  init {
    key = "preferenceShareTheApp"
    isSelectable = false
    title = context.getString(R.string.preferences_about_share_app)
    onPreferenceClickListener = PreferenceClickHandler(context, 0)
  }
}

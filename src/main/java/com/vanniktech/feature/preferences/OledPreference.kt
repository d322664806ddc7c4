/*
 * Checkbox preference for the OLED setting; it starts checked from the stored isOled value, and
 * changes go to ActionDispatcher2 with the code 14.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import app.callbacks.ActionDispatcher2
import com.vanniktech.rssreader.R
import app.settings.FeedLogger

class OledPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : VanniktechCheckboxPreference(context, attrs) {

  init {
    key = "preferenceIsOled"
    isSelectable = false
    title = context.getString(R.string.preference_oled)

    val oledBooleanSettings = FeedLogger.dependencies(context).settings
    // The initial state comes from settings, not from the key's own stored value.
    isChecked = oledBooleanSettings.isOled

    onPreferenceChangeListener = ActionDispatcher2(14, context, this)
  }
}

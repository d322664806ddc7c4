/*
 * Checkbox preference that allows multi-line titles and, on every bind, applies the theme style
 * for the current activity, taken from FeedLogger's dependencies, to the row.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder
import app.settings.FeedLogger
import com.vanniktech.ui.getActivity
import app.packet.applyPreferenceTheme

open class VanniktechCheckboxPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CheckBoxPreference(context, attrs) {
  init {
    isSingleLineTitle = false
  }

  override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)
    // Runs after super, so the theme is applied on top of the default binding.
    FeedLogger.dependencies(context).getThemeStyle(context.getActivity()).applyPreferenceTheme(holder)
  }
}

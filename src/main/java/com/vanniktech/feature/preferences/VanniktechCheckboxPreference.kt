package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.CheckBoxPreference
import androidx.preference.PreferenceViewHolder
import com.vanniktech.feature.appComponent
import com.vanniktech.ui.activity
import theming.applyPreferenceTheme

open class VanniktechCheckboxPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CheckBoxPreference(context, attrs) {
  init {
    // Lets long titles wrap instead of being cut to one line.
    isSingleLineTitle = false
  }

  override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)
    // Runs after super so the theme overrides the default binding of the row.
    context.appComponent.preferenceTheme(context.activity).applyPreferenceTheme(holder)
  }
}

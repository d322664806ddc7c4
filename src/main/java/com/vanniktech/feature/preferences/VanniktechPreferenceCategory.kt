package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import com.vanniktech.feature.appComponent
import com.vanniktech.ui.activity
import theming.applyPreferenceTheme

open class VanniktechPreferenceCategory @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PreferenceCategory(context, attrs) {
  override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)
    // Category headers get the same theme as the other preferences, applied after super so it
    // overrides the default binding.
    context.appComponent.preferenceTheme(context.activity).applyPreferenceTheme(holder)
  }
}

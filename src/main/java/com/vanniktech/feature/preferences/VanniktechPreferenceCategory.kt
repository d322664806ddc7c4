/*
 * Category header that, like the other rows, applies the theme style for the current activity from
 * FeedLogger's dependencies on every bind, after the default binding.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceViewHolder
import app.settings.FeedLogger
import com.vanniktech.ui.getActivity
import app.packet.applyPreferenceTheme

open class VanniktechPreferenceCategory @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PreferenceCategory(context, attrs) {
  override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)
    FeedLogger.dependencies(context).getThemeStyle(context.getActivity()).applyPreferenceTheme(holder)
  }
}

/*
 * Base for preferences whose tap opens a selection dialog, with the preference itself as the
 * DismissListener. It keeps multi-line titles and applies the app component's preference theme on
 * bind.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import app.dialogs.DismissListener
import app.dialogs.showSelectionDialog
import com.vanniktech.feature.appComponent
import com.vanniktech.ui.activity
import theming.applyPreferenceTheme

abstract class VanniktechSelectionPreference(context: Context, attrs: AttributeSet?) : VanniktechPreference(context, attrs), DismissListener {
  val noSelection = emptyList<Any>()

  init {
    isSingleLineTitle = false
    onPreferenceClickListener = Preference.OnPreferenceClickListener {
      context.showSelectionDialog(this)
      true
    }
  }

  override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)

    // Runs after super, which has already applied VanniktechPreference's theming, so where both
    // style the same views, this theme is the one that remains.
    context.appComponent.preferenceTheme(context.activity).applyPreferenceTheme(holder)
  }
}

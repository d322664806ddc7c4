package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.vanniktech.feature.appComponent
import com.vanniktech.ui.activity
import disposable.CompositeDisposable
import theming.applyPreferenceTheme

open class VanniktechPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {
  /**
   * Subclasses add subscriptions here; they are cleared when the preference leaves the hierarchy.
   */
  val disposables = CompositeDisposable()

  init {
    // Lets long titles wrap instead of being cut to one line.
    isSingleLineTitle = false
  }

  override fun onBindViewHolder(holder: PreferenceViewHolder) {
    super.onBindViewHolder(holder)

    // After super, so the theme overrides the default row styling.
    context.appComponent.preferenceTheme(context.activity).applyPreferenceTheme(holder)
  }

  override fun onDetached() {
    super.onDetached()
    disposables.clear()
  }
}

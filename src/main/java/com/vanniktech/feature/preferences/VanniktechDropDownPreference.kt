/*
 * Base for preferences whose tap opens an action drop-down. Subclasses supply the items and the
 * orientation, and the preference itself is the ActionListener that receives the chosen action.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import app.rssreader.ui.ActionListener
import app.rssreader.ui.Orientation
import app.rssreader.ui.showActionDropDown
import com.vanniktech.ui.Action

abstract class VanniktechDropDownPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VanniktechPreference(context, attrs), ActionListener {
  init {
    onPreferenceClickListener = Preference.OnPreferenceClickListener {
      // getItems runs on every tap, so the list reflects current state; returning true marks the
      // click as handled.
      context.showActionDropDown(getItems(), getOrientation(), this)
      true
    }
  }

  abstract fun getItems(): ArrayList<Action>

  abstract fun getOrientation(): Orientation
}

/*
 * Drop-down over every FontSizePreference entry, with the current size taken from the application
 * context, which must implement FontSizePreferenceProvider or the cast throws. A pick saves the
 * size's int value and switches the summary to that size's label.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import app.labels.getFontSizeLabel
import app.rssreader.ui.Orientation
import com.vanniktech.ui.Action

class VanniktechFontSizePreference(context: Context, attrs: AttributeSet?) : VanniktechDropDownPreference(context, attrs) {
  init {
    val applicationContext = context.applicationContext as FontSizePreferenceProvider
    summary = applicationContext.settings.getFontSizeLabel(context)
  }

  override fun getItems(): ArrayList<Action> {
    val applicationContext = context.applicationContext as FontSizePreferenceProvider
    val fontSizePreference = applicationContext.settings

    return ArrayList(FontSizePreference.entries.map {
      // The boolean flags the entry equal to the size the provider reports.
      ActionFontSizePreference(it, it == fontSizePreference)
    })
  }

  override fun getOrientation(): Orientation = Orientation.VERTICAL

  override fun onActionSelected(action: Action) {
    // getItems builds only ActionFontSizePreference items, so any other type fails with
    // IllegalStateException.
    check(action is ActionFontSizePreference) { "Should never happen." }

    val actionFontSizePreference = action.fontSizePreference

    // persistInt stores the value only when this preference is persistent and has a key; neither
    // is set in this class.
    persistInt(actionFontSizePreference.value)
    summary = actionFontSizePreference.getFontSizeLabel(context)
  }
}

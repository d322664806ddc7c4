package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import app.rssreader.ui.Orientation
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import com.vanniktech.ui.activity
import disposable.plusAssign
import theming.colorName
import toolbar.ToolbarColor

/**
 * Drop-down of all ToolbarColor entries; the application context must implement
 * ToolbarColorPreferenceDelegate, or the casts throw ClassCastException.
 */
class ToolbarColorPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VanniktechDropDownPreference(context, attrs) {
  init {
    key = "ToolbarColorPreference"
    isPersistent = false

    title = context.getString(R.string.toolbar)

    val toolbarColorDelegate = context.applicationContext as ToolbarColorPreferenceDelegate

    // Summary shows the color currently configured.
    summary = toolbarColorDelegate.colorConfig.colorName(context)
  }

  override fun getItems(): ArrayList<Action> {
    val toolbarColor = (context.applicationContext as ToolbarColorPreferenceDelegate).colorConfig

    return ArrayList(ToolbarColor.entries.map {
      ActionToolbarColor(it, it == toolbarColor)
    })
  }

  override fun getOrientation() = Orientation.VERTICAL

  override fun onActionSelected(action: Action) {
    check(action is ActionToolbarColor) { "Should never happen." }
    val toolbarColorDelegate = context.applicationContext as ToolbarColorPreferenceDelegate
    // Held in disposables so the work is cleared when this preference is detached.
    disposables += toolbarColorDelegate.createItem(context.activity, action.toolbarColor)
  }
}

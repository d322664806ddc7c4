package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import core.Orientation
import feature.preferenceFragmentComponent
import nightmode.NightModeBehavior
import nightmode.NightModeTracking
import utils.displayName

class NightModeBehaviorPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : VanniktechDropDownPreference(context, attrs) {
  init {
    key = "preferenceNightMode2"
    isSelectable = false
    title = context.getString(R.string.preferences_night_mode)
    val behavior = context.preferenceFragmentComponent().settings().nightModeBehavior3()
    summary = behavior.displayName(context)
  }

  /**
   * Every behavior is offered, and the stored one is marked as current.
   */
  override fun getItems() = context.preferenceFragmentComponent().settings().nightModeBehavior3().let { current ->
    NightModeBehavior.entries.map { ActionNightModeBehavior(it, it == current) }
  }

  override fun getOrientation() = Orientation.VERTICAL

  override fun onActionSelected(action: Action) {
    // getItems only builds ActionNightModeBehavior items.
    check(action is ActionNightModeBehavior) { "Should never happen." }

    val preferences = context.preferenceFragmentComponent().settings()
    preferences.putNightModeBehavior(action.nightModeBehavior)
    summary = action.nightModeBehavior.displayName(context)

    // Runs after the value is stored, so tracking matches the saved behavior.
    NightModeTracking.update(action.nightModeBehavior)
  }
}

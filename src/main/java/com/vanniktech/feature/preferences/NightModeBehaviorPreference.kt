/*
 * Drop-down preference for night-mode behavior. It lists every NightMode entry with the stored one
 * marked, and shows that entry's label as the summary. On selection it stores the choice, updates
 * the summary and applies the mode app-wide.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.rssreader.R
import app.nightmode.NightModeHandler
import app.packet.nightModeLabel
import app.rssreader.ui.Orientation
import app.settings.FeedLogger
import app.theme.night.NightMode
import com.vanniktech.ui.Action

class NightModeBehaviorPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : VanniktechDropDownPreference(context, attrs) {
  init {
    key = "preferenceNightMode2"
    isSelectable = false
    title = context.getString(R.string.preferences_night_mode)
    val behavior = FeedLogger.dependencies(context).settings.nightMode
    summary = behavior.nightModeLabel(context)
  }

  /**
   * Items are created fresh per call from the currently stored mode, so the mark tracks the latest
   * saved value.
   */
  override fun getItems() = FeedLogger.dependencies(context).settings.nightMode.let { current ->
    NightMode.entries.mapTo(ArrayList<Action>()) { ActionNightModeBehavior(it, it == current) }
  }

  override fun getOrientation() = Orientation.VERTICAL

  override fun onActionSelected(action: Action) {
    // Only ActionNightModeBehavior items come from getItems; anything else throws
    // IllegalStateException.
    check(action is ActionNightModeBehavior) { "Should never happen." }

    val preferences = FeedLogger.dependencies(context).settings
    preferences.nightMode = action.nightModeBehavior
    summary = action.nightModeBehavior.nightModeLabel(context)

    // Runs after the value is stored, so the app-wide mode matches the saved behavior.
    NightModeHandler.apply(action.nightModeBehavior)
  }
}

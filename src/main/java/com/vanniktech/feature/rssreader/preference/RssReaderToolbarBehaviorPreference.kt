/*
 * Drop-down preference for the toolbar behavior, with its value kept in the database settings
 * rather than the preference store. The items are built from every RssReaderToolbarBehavior entry,
 * with the stored one flagged. A selection writes the chosen entry back to settings and updates
 * the summary label to match it.
 */
package com.vanniktech.feature.rssreader.preference

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.feature.preferences.VanniktechDropDownPreference
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import app.rssreader.RssReaderToolbarBehavior
import app.rssreader.getDatabase
import app.rssreader.getToolbarBehaviorLabel
import app.rssreader.ui.Orientation

internal class RssReaderToolbarBehaviorPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : VanniktechDropDownPreference(context, attrs) {
  init {
    // Not persistent, so the framework does not save it; toolbarBehavior in settings is the only
    // stored copy.
    isPersistent = false
    title = context.getString(R.string.rss_reader_toolbar_behavior_preference)
    summary = getToolbarBehaviorLabel(context, context.getDatabase().settings.toolbarBehavior)
  }

  override fun getItems(): ArrayList<Action> {
      val current = context.getDatabase().settings.toolbarBehavior

      // entries lists every enum constant in declaration order, and only the one equal to the
      // stored value is flagged.
      return RssReaderToolbarBehavior.entries.mapTo(ArrayList<Action>()) { ActionToolbarBehavior(it, current == it) }
    }

  override fun getOrientation(): Orientation = Orientation.VERTICAL

  override fun onActionSelected(action: Action) {
    // Any other action type throws an IllegalStateException.
    check(action is ActionToolbarBehavior) { "Should never happen." }

    val toolbarBehavior = action.toolbarBehavior
    // The setting is saved before the summary is updated, so the label shown always matches the
    // stored choice.
    context.getDatabase().settings.toolbarBehavior = toolbarBehavior

    summary = getToolbarBehaviorLabel(context, toolbarBehavior)
  }
}

package com.vanniktech.feature.rssreader.preference

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.feature.preferences.VanniktechDropDownPreference
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import core.ToolbarBehavior
import core.toDatabase
import core.toolbarBehaviorTitle
import ui.Orientation

internal class RssReaderToolbarBehaviorPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : VanniktechDropDownPreference(context, attrs) {
  init {
    // Not persisted by the preference framework; the stored value lives in the database settings.
    isPersistent = false
    title = context.getString(R.string.rss_reader_toolbar_behavior_preference)
    summary = context.toolbarBehaviorTitle(context.toDatabase().settings.filter)
  }

  override val items: List<Action>
    get() {
      val current = context.toDatabase().settings.filter

      // Built anew on each access from every ToolbarBehavior entry, marking the one currently
      // stored.
      return ToolbarBehavior.entries.map { ActionToolbarBehavior(it, current == it) }
    }

  override val orientation: Orientation
    get() = Orientation.VERTICAL

  override fun onActionSelected(action: Action) {
    // Only ActionToolbarBehavior items are offered; any other action fails with
    // IllegalStateException.
    check(action is ActionToolbarBehavior) { "Should never happen." }

    val toolbarBehavior = action.toolbarBehavior
    // The setting is written first; the summary is then derived from the same chosen value.
    context.toDatabase().settings.filter = toolbarBehavior

    summary = context.toolbarBehaviorTitle(toolbarBehavior)
  }
}

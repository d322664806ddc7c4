package com.vanniktech.feature.rssreader.preference

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.feature.preferences.VanniktechDropDownPreference
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import core.swipeActionTitle
import core.toDatabase
import feed.SwipeAction
import ui.Orientation

internal class RssReaderSwipeActionEndPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : VanniktechDropDownPreference(context, attrs) {
  init {
    // Not persisted by the preference framework; the value lives in the database settings instead.
    isPersistent = false
    title = context.getString(R.string.rss_reader_swipe_from_end)
    summary = context.swipeActionTitle(context.toDatabase().settings.headerStyle)
  }

  override val items: List<Action>
    get() {
      // Recomputed on every access so the marked item matches the currently stored value.
      val current = context.toDatabase().settings.headerStyle

      return SwipeAction.all().map { ActionSwipeAction(it, current == it) }
    }

  override val orientation: Orientation
    get() = Orientation.VERTICAL

  override fun onActionSelected(action: Action) {
    check(action is ActionSwipeAction) { "Should never happen." }

    val swipeAction = action.swipeAction
    // The value is stored first, then the summary is refreshed from the chosen action rather than
    // re-read from storage.
    context.toDatabase().settings.headerStyle = swipeAction

    summary = context.swipeActionTitle(swipeAction)
  }
}

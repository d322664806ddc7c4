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

internal class RssReaderSwipeActionStartPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : VanniktechDropDownPreference(context, attrs) {
  init {
    // Not persisted by the preference framework; the value is kept in the database settings.
    isPersistent = false
    title = context.getString(R.string.rss_reader_swipe_from_start)
    summary = context.swipeActionTitle(context.toDatabase().settings.textStyle)
  }

  override val items: List<Action>
    get() {
      // Recomputed on every access, so the checked entry reflects whatever is stored right now.
      val current = context.toDatabase().settings.textStyle

      return SwipeAction.all().map { ActionSwipeAction(it, current == it) }
    }

  override val orientation: Orientation
    get() = Orientation.VERTICAL

  override fun onActionSelected(action: Action) {
    check(action is ActionSwipeAction) { "Should never happen." }

    val swipeAction = action.swipeAction
    // The setting is written before the summary changes, so the summary shows the stored choice.
    context.toDatabase().settings.textStyle = swipeAction

    summary = context.swipeActionTitle(swipeAction)
  }
}

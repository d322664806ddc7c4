/*
 * Drop-down preference for the action triggered by swiping from the start. Its value is kept in
 * the database settings, not in the preference store. The summary is filled in from settings when
 * the preference is built and rewritten after each selection. The list offers every SwipeAction
 * and flags the one currently stored.
 */
package com.vanniktech.feature.rssreader.preference

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.feature.preferences.VanniktechDropDownPreference
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import app.rssreader.getSwipeActionLabel
import app.rssreader.getDatabase
import app.rssreader.feed.SwipeAction
import app.rssreader.ui.Orientation

internal class RssReaderSwipeActionStartPreference @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
) : VanniktechDropDownPreference(context, attrs) {
  init {
    // Not persistent, so the framework does not store the value; swipeActionStart in settings
    // holds it.
    isPersistent = false
    title = context.getString(R.string.rss_reader_swipe_from_start)
    summary = getSwipeActionLabel(context, context.getDatabase().settings.swipeActionStart)
  }

  override fun getItems(): ArrayList<Action> {
      val current = context.getDatabase().settings.swipeActionStart

      // One action for each SwipeAction, where the flag is true only for the entry equal to the
      // stored setting.
      return SwipeAction.all().mapTo(ArrayList<Action>()) { ActionSwipeAction(it, current == it) }
    }

  override fun getOrientation(): Orientation = Orientation.VERTICAL

  override fun onActionSelected(action: Action) {
    // Any other action type throws an IllegalStateException.
    check(action is ActionSwipeAction) { "Should never happen." }

    val swipeAction = action.swipeAction
    // The setting is written first, and then the summary is made to match the new value.
    context.getDatabase().settings.swipeActionStart = swipeAction

    summary = getSwipeActionLabel(context, swipeAction)
  }
}

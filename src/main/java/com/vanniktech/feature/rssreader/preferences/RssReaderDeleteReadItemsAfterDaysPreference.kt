package com.vanniktech.feature.rssreader.preferences

import android.content.Context
import android.util.AttributeSet
import app.rssreader.getDatabase
import app.rssreader.preference.DurationPreference
import app.rssreader.ui.Orientation
import app.schedule.TimeStyle
import app.time.TimeFormatter
import com.vanniktech.feature.preferences.VanniktechDropDownPreference
import com.vanniktech.ui.Action
import kotlin.time.Duration.Companion.milliseconds

/**
 * App-wide period after which read items are deleted; channels and groups may override it.
 */
class RssReaderDeleteReadItemsAfterDaysPreference(
  context: Context,
  attrs: AttributeSet?,
) : VanniktechDropDownPreference(context, attrs) {
  init {
    key = "RssReaderDeleteReadItemsAfterDaysPreference"
    isPersistent = false
    title = DurationPreference.DELETE_READ_ITEMS_AFTER_DAYS.title(context)
    summary = getDatabase(context).settings.deleteReadItemsAfterDays?.let { TimeFormatter(context).format(it, TimeStyle.NORMAL) }
  }

  /**
   * Rebuilt on every read; the stored period is marked selected.
   */
  override fun getItems(): ArrayList<Action> {
    val current = getDatabase(context).settings.deleteReadItemsAfterDays?.inWholeMilliseconds
    return DurationPreference.DELETE_READ_ITEMS_AFTER_DAYS.getDurations().mapTo(ArrayList<Action>()) { duration -> ActionDuration(duration, duration == current) }
  }

  override fun getOrientation(): Orientation = Orientation.FLOW

  override fun onActionSelected(action: Action) {
    check(action is ActionDuration) { "Should never happen." }

    val duration = action.duration.milliseconds
    getDatabase(context).settings.deleteReadItemsAfterDays = duration
    summary = TimeFormatter(context).format(duration, TimeStyle.NORMAL)
  }
}

package com.vanniktech.feature.rssreader.preferences

import android.content.Context
import android.util.AttributeSet
import app.rssreader.ReaderSettings
import app.rssreader.getDatabase
import app.rssreader.preference.DurationPreference
import app.rssreader.ui.Orientation
import app.schedule.TimeStyle
import app.time.TimeFormatter
import com.vanniktech.feature.preferences.VanniktechDropDownPreference
import com.vanniktech.ui.Action
import kotlin.reflect.KMutableProperty1
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * An app-wide period after which items are deleted, offered by [durationPreference] and stored in [setting];
 * channels and groups may override it. The key is the class's name.
 */
open class RssReaderDeleteItemsAfterDaysPreference(
  context: Context,
  attrs: AttributeSet?,
  private val durationPreference: DurationPreference,
  private val setting: KMutableProperty1<ReaderSettings, Duration?>,
) : VanniktechDropDownPreference(context, attrs) {
  init {
    key = javaClass.simpleName
    isPersistent = false
    title = durationPreference.title(context)
    summary = setting.get(getDatabase(context).settings)?.let { TimeFormatter(context).format(it, TimeStyle.NORMAL) }
  }

  /**
   * Rebuilt on every read; the stored period is marked selected.
   */
  override fun getItems(): ArrayList<Action> {
    val current = setting.get(getDatabase(context).settings)?.inWholeMilliseconds
    return durationPreference.getDurations().mapTo(ArrayList<Action>()) { duration -> ActionDuration(duration, duration == current) }
  }

  override fun getOrientation(): Orientation = Orientation.FLOW

  override fun onActionSelected(action: Action) {
    check(action is ActionDuration) { "Should never happen." }

    val duration = action.duration.milliseconds
    setting.set(getDatabase(context).settings, duration)
    summary = TimeFormatter(context).format(duration, TimeStyle.NORMAL)
  }
}

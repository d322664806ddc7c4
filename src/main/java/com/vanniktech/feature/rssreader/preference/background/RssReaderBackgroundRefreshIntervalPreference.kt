package com.vanniktech.feature.rssreader.preference.background

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.feature.billing.requirePremium
import com.vanniktech.feature.preferences.VanniktechDropDownPreference
import com.vanniktech.feature.rssreader.preferences.ActionDuration
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import com.vanniktech.ui.getActivity
import common.ListOrientation
import io.reactivex.rxjava3.kotlin.plusAssign
import premium.PremiumFeature
import rssreader.RefreshIntervalAction
import rssreader.allProducts
import rssreader.createStore
import rssreader.getDatabase
import rssreader.refreshInterval
import rssreader.unlimitedIntervalsProduct
import app.schedule.TimeStyle

class RssReaderBackgroundRefreshIntervalPreference(
  context: Context,
  attrs: AttributeSet?,
) : VanniktechDropDownPreference(context, attrs) {
  /**
   * The summary is computed only once here. It is not updated by onActionSelected in this class.
   */
  init {
    key = "RssReaderBackgroundRefreshIntervalPreference"
    isPersistent = false
    title = context.getString(R.string.rss_reader_background_refresh_interval_title)

    val db = getDatabase(context)
    val preference = db.settings.refreshInterval
    summary = createStore(context).formatted.format(preference, TimeStyle.SPACE_FULL)
  }

  /**
   * Rebuilt on every read. An option is marked selected when it equals the interval currently
   * stored.
   */
  override val items: ArrayList<Action>
    get() {
      val db = getDatabase(context)
      val preference = db.settings.refreshInterval
      return PremiumFeature.BACKGROUND_REFRESH_INTERVAL.options().mapTo(ArrayList<Action>()) { duration -> ActionDuration(duration, duration == preference) }
    }

  override val orientation
    get() = ListOrientation.STAGGERED

  override fun onActionSelected(action: Action) {
    // Any other action type throws IllegalStateException.
    check(action is ActionDuration) { "Should never happen." }

    val activity = getActivity(context)
    val refreshIntervalAction = RefreshIntervalAction(this, action.duration)
    // Both callbacks run the same action, but the second one posts it to the UI thread first. The
    // subscription goes into disposables.
    disposables += requirePremium(
      activity,
      PremiumFeature.BACKGROUND_REFRESH_INTERVAL.requiresPremium(action.duration),
      allProducts,
      unlimitedIntervalsProduct,
      { refreshIntervalAction.invoke() },
      { activity.runOnUiThread { refreshIntervalAction.invoke() } },
    )
  }
}

/*
 * Offers background refresh intervals as a flow of choices, marks the stored one, and applies a
 * chosen interval through a RefreshIntervalAction that is gated by premium or a watched ad. The
 * interval is read from the database settings rather than persisted by the preference framework.
 * storeInterval and formatInterval give Java callers a way to write and show the interval in
 * milliseconds.
 */
package com.vanniktech.feature.rssreader.preference.background

import android.content.Context
import android.util.AttributeSet
import app.actions.AdsDelegateProvider
import app.actions.askToWatchAd
import com.vanniktech.feature.billing.requirePremium
import com.vanniktech.feature.preferences.VanniktechDropDownPreference
import com.vanniktech.feature.rssreader.preferences.ActionDuration
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action
import com.vanniktech.ui.getActivity
import app.rssreader.ui.Orientation
import app.rssreader.preference.DurationPreference
import app.time.TimeFormatter
import kotlin.time.Duration.Companion.milliseconds
import io.reactivex.rxjava3.kotlin.plusAssign
import rssreader.RefreshIntervalAction
import app.rssreader.allProducts
import app.rssreader.getDatabase
import app.rssreader.unlimitedIntervalsProduct
import app.schedule.TimeStyle

class RssReaderBackgroundRefreshIntervalPreference(
  context: Context,
  attrs: AttributeSet?,
) : VanniktechDropDownPreference(context, attrs) {
  init {
    key = "RssReaderBackgroundRefreshIntervalPreference"
    isPersistent = false
    title = context.getString(R.string.rss_reader_background_refresh_interval_title)

    val db = getDatabase(context)
    val preference = db.settings.backgroundRefreshInterval
    // With no stored interval the summary stays null, so nothing is shown under the title.
    summary = preference?.let { TimeFormatter(context).format(it, TimeStyle.NORMAL) }
  }

  override fun getItems(): ArrayList<Action> {
      val db = getDatabase(context)
      // The stored interval is compared in whole milliseconds, so an item is selected only when
      // its duration equals that count; with nothing stored, no item is selected.
      val preference = db.settings.backgroundRefreshInterval?.inWholeMilliseconds
      return DurationPreference.BACKGROUND_REFRESH_INTERVAL.getDurations().mapTo(ArrayList<Action>()) { duration -> ActionDuration(duration, duration == preference) }
    }

  override fun getOrientation(): Orientation = Orientation.FLOW

  override fun onActionSelected(action: Action) {
    // Only ActionDuration items come from getItems, so any other action fails here with
    // IllegalStateException.
    check(action is ActionDuration) { "Should never happen." }

    val activity = context.getActivity()
    // The action is built once and shared by the premium path and the ad reward path.
    val refreshIntervalAction = RefreshIntervalAction(this, action.duration)
    // Without premium the user may unlock the interval by watching an ad; the reward posts the action
    // to the UI thread first. The subscription goes into disposables.
    disposables += requirePremium(
      activity,
      DurationPreference.BACKGROUND_REFRESH_INTERVAL.requiredFeature(action.duration),
      allProducts,
      unlimitedIntervalsProduct,
      { refreshIntervalAction.invoke() },
      { (activity as AdsDelegateProvider).adsDelegate?.askToWatchAd(activity, unlimitedIntervalsProduct.sku, allProducts) { activity.runOnUiThread { refreshIntervalAction.invoke() } } },
    )
  }

  /**
   * Stores the interval (milliseconds) in the app settings; Java cannot set a Duration property.
   */
  fun storeInterval(interval: Long) {
    getDatabase(context).settings.backgroundRefreshInterval = interval.milliseconds
  }

  /**
   * The interval (milliseconds) as the summary shows it.
   */
  fun formatInterval(interval: Long): String = TimeFormatter(context).format(interval.milliseconds, TimeStyle.NORMAL)
}

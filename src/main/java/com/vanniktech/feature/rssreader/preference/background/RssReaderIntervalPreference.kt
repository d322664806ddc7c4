/*
 * Lets the user pick a background sync interval in minutes from a drop-down, stored as a string
 * under KEY and shown as the summary. A change is accepted at once and then goes through
 * purchaseIfNecessary: the granted path updates the summary and restarts background sync with the
 * new interval, while the ad's fallback writes the old interval back. Pending subscriptions live
 * in one CompositeDisposable that is cleared on detach.
 */
package com.vanniktech.feature.rssreader.preference.background

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.vanniktech.feature.ads.AdsDelegateAble
import com.vanniktech.feature.ads.showAdRewarding
import com.vanniktech.feature.billing.purchaseIfNecessary
import com.vanniktech.feature.languages.VanniktechDropDownPreference
import com.vanniktech.feature.rssreader.R
import com.vanniktech.feature.rssreader.getRssDependencies
import com.vanniktech.feature.rssreader.initBackgroundSync
import com.vanniktech.rx.plusAssign
import com.vanniktech.ui.asActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposables

class RssReaderIntervalPreference @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : VanniktechDropDownPreference(context, attrs) {
  private val compositeDisposable = CompositeDisposable()

  init {
    key = KEY
    isPersistent = true
    title = context.getString(R.string.rss_reader_interval_title)
    // The default is a string, like every entry value, because the listener and intervalInMinutes
    // parse strings back to Int.
    setDefaultValue(DEFAULT.toString())
    entries = ENTRIES.map(::intervalAsString).toTypedArray()
    // Labels and values line up by index with ENTRIES, so 120 is labelled with the hour plural for
    // 2 and saved as "120".
    entryValues = ENTRIES.map(Int::toString).toTypedArray()
    updateSummary(intervalInMinutes(context))

    onPreferenceChangeListener = Preference.OnPreferenceChangeListener { _, rawNewValue ->
      val currentInterval = intervalInMinutes(context)
      val newInterval = (rawNewValue as String).toInt()
      // The same activity is later cast to AdsDelegateAble for the ad path, so the host must
      // implement it or that cast throws.
      val activity: Activity = context.asActivity()

      val onPurchased = {
        updateSummary(newInterval)
        initBackgroundSync((context.applicationContext as Application), true, newInterval)
      }

      // Intervals below 30 minutes need a purchase or a rewarded ad; a dismissed ad restores the previous interval.
      compositeDisposable += purchaseIfNecessary(
          activity,
          newInterval < 30,
          "unlimited_intervals",
          {
            onPurchased()
            Disposables.empty()
          },
          {
            showAdRewarding(
                (activity as AdsDelegateAble).getAdsDelegate(),
                activity,
                getRssDependencies(activity).rewardedInterstitialUnlimitedIntervalsId,
                onPurchased,
                {
                  persistString(currentInterval.toString())
                  updateSummary(currentInterval)
                }
            )
          }
      )

      // Returning true lets the new value persist right away, and the fallback path overwrites it
      // with currentInterval.
      true
    }
  }

  internal fun updateSummary(newValue: Int) {
    summary = intervalAsString(newValue)
  }

  private fun intervalAsString(minutes: Int): String {
    // Integer division picks the unit: 30 gives the minute plural with 30, and 240 gives the hour
    // plural with 4.
    val hours = minutes / 60
    return if (hours == 0) {
      context.resources.getQuantityString(R.plurals.xd_minute, minutes, minutes)
    } else {
      context.resources.getQuantityString(R.plurals.xd_hour, hours, hours)
    }
  }

  override fun onDetached() {
    super.onDetached()
    // Disposes any purchase or ad subscription still running once the preference is detached.
    compositeDisposable.clear()
  }

  companion object {
    const val KEY = "preferenceInterval"

    /**
     * A missing or non-numeric stored value falls back to DEFAULT.
     */
    fun intervalInMinutes(context: Context) = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null)?.toIntOrNull() ?: DEFAULT

    const val DEFAULT = 120

    val ENTRIES = listOf(
        1,
        2,
        3,
        5,
        10,
        15,
        30,
        60,
        120,
        240,
        480,
        720,
        1440
    )
  }
}

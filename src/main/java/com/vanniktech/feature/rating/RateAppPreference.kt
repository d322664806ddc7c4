/*
 * A settings row that opens the rating screen when tapped and stores no value of its own; the
 * click listener returns true to mark the click as handled.
 */
package com.vanniktech.feature.rating

import android.content.Context
import android.util.AttributeSet
import androidx.preference.Preference
import com.vanniktech.feature.preferences.VanniktechPreference
import com.vanniktech.rssreader.R

class RateAppPreference @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : VanniktechPreference(context, attributeSet) {
  init {
    key = "preferenceRateApp"
    // Not persisted, so the fixed key never gets a value written to shared preferences.
    isPersistent = false
    title = context.getString(R.string.feature_rating_rate_app)
    onPreferenceClickListener = Preference.OnPreferenceClickListener {
      context.startActivity(RateActivity.intent(context))
      true
    }
  }
}

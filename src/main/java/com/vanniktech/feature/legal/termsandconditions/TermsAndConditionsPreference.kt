/*
 * A settings entry that opens TermsAndConditionsActivity when tapped. It stores no value because
 * isPersistent is false, and it returns true from the click listener to mark the click as handled.
 */
package com.vanniktech.feature.legal.termsandconditions

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.preference.Preference
import com.vanniktech.feature.preferences.VanniktechPreference
import com.vanniktech.rssreader.R

internal class TermsAndConditionsPreference(context: Context, attrs: AttributeSet?) : VanniktechPreference(context, attrs) {
  init {
    key = "preferenceTermsAndConditions"
    isPersistent = false
    title = context.getString(R.string.feature_legal_preference_about_terms_and_conditions)
    onPreferenceClickListener = Preference.OnPreferenceClickListener {
      context.startActivity(Intent(context, TermsAndConditionsActivity::class.java))
      true
    }
  }
}

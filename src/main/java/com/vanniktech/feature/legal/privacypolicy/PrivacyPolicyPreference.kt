/*
 * A settings entry that opens PrivacyPolicyActivity when tapped. It stores no value because
 * isPersistent is false, and it returns true from the click listener to mark the click as handled.
 */
package com.vanniktech.feature.legal.privacypolicy

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import androidx.preference.Preference
import com.vanniktech.feature.preferences.VanniktechPreference
import com.vanniktech.rssreader.R

internal class PrivacyPolicyPreference(context: Context, attrs: AttributeSet?) : VanniktechPreference(context, attrs) {
  init {
    key = "preferencePrivacyPolicy"
    isPersistent = false
    title = context.getString(R.string.feature_legal_preference_about_privacy_policy)
    onPreferenceClickListener = Preference.OnPreferenceClickListener {
      context.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
      true
    }
  }
}

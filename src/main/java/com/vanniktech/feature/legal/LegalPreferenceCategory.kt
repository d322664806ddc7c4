/*
 * Builds a titled settings category that holds the privacy policy and terms and conditions
 * entries, both created with the category's own context and attribute set.
 */
package com.vanniktech.feature.legal

import android.content.Context
import android.util.AttributeSet
import androidx.preference.PreferenceManager
import com.vanniktech.feature.legal.privacypolicy.PrivacyPolicyPreference
import com.vanniktech.feature.legal.termsandconditions.TermsAndConditionsPreference
import com.vanniktech.feature.preferences.VanniktechPreferenceCategory
import com.vanniktech.rssreader.R

internal class LegalPreferenceCategory @JvmOverloads constructor(
  context: Context,
  private val attrs: AttributeSet? = null,
) : VanniktechPreferenceCategory(context, attrs) {
  init {
    title = context.getString(R.string.feature_legal_preference_about_title)
  }

  /**
   * super must run first so the category has a PreferenceManager to hand to the two child
   * preferences it adds here.
   */
  override fun onAttachedToHierarchy(preferenceManager: PreferenceManager) {
    super.onAttachedToHierarchy(preferenceManager)

    val context = context
    val attrs = attrs

    addPreference(PrivacyPolicyPreference(context, attrs))
    addPreference(TermsAndConditionsPreference(context, attrs))
  }
}

/*
 * A non-persisted preference that builds the remove-ads Billing once attached; its owned check
 * also accepts the premium product. On click it runs PurchaseFlow and refreshes the activity's
 * options menu afterwards.
 */
package com.vanniktech.feature.billing

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.feature.preferences.VanniktechPreference
import com.vanniktech.rssreader.R
import com.vanniktech.ui.getActivity

class RemoveAdsPreference @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : VanniktechPreference(context, attributeSet) {
  init {
    key = "preferenceRemoveAds"
    isPersistent = false
    summary = context.getString(R.string.ads_remove)
  }

  override fun onAttached() {
    super.onAttached()
    val activity = context.getActivity()
    val billing = with(BillingFactory) { activity.createRemoveAds(disposables) }
    setOnPreferenceClickListener {
      disposables.add(PurchaseFlow.purchase(billing, activity) { activity.invalidateOptionsMenu() })
      true
    }
  }
}

/*
 * A non-persisted preference that builds the premium Billing once attached. On click it runs
 * PurchaseFlow and refreshes the activity's options menu whatever the result.
 */
package com.vanniktech.feature.billing

import android.content.Context
import android.util.AttributeSet
import com.vanniktech.feature.preferences.VanniktechPreference
import com.vanniktech.ui.getActivity
import app.callbacks2.PremiumFeature

class PremiumPreference @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : VanniktechPreference(context, attributeSet) {
  var features: List<PremiumFeature> = emptyList()

  init {
    key = "preferencePremium"
    isPersistent = false
    summary = ""
  }

  override fun onAttached() {
    super.onAttached()
    val activity = context.getActivity()
    // Built in onAttached from the host activity and bound to disposables.
    val billing = with(BillingFactory) { activity.createPremium(disposables) }
    setOnPreferenceClickListener {
      disposables.add(PurchaseFlow.purchase(billing, activity) { activity.invalidateOptionsMenu() })
      true
    }
  }
}

/*
 * Builds the Billing an activity uses. When the config marks billing as simulated it returns a
 * PurchasedBilling; otherwise it returns a SkuBilling over a fresh RxBilling. The two shortcuts
 * fix which sku and description pair each flow checks.
 */
package com.vanniktech.feature.billing

import app.config
import app.rssreader.ui.BaseActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.callbacks2.GooglePlayLogger
import rxbilling.RxBilling

object BillingFactory {
  @JvmStatic
  fun BaseActivity.create(sku: String, description: String?, compositeDisposable: CompositeDisposable): Billing = if (config.billing.isSimulated) {
    PurchasedBilling(sku, description)
  } else {
    val rxBilling = RxBilling(this, GooglePlayLogger(config.logger))
    // Disposing the caller's composite destroys this RxBilling, so its lifetime follows the
    // caller.
    compositeDisposable.add(Disposable.fromAction { rxBilling.destroy() })
    SkuBilling(application, rxBilling, sku, description)
  }

  @JvmStatic
  fun BaseActivity.createRemoveAds(compositeDisposable: CompositeDisposable): Billing {
    return create("remove_ads_in_app", "premium", compositeDisposable)
  }

  @JvmStatic
  fun BaseActivity.createPremium(compositeDisposable: CompositeDisposable): Billing {
    return create("premium", null, compositeDisposable)
  }
}

/*
 * Gates premium work behind a purchase check. observePremium turns one purchaseState outcome into
 * snackbars and callbacks on the main thread. requirePremium asks isPurchased and then either runs
 * onPurchased or shows the premium offer. The returned Disposable owns the subscriptions and the
 * billing made inside.
 */
package com.vanniktech.feature.billing

import app.rssreader.ui.BaseActivity
import app.rssreader.ui.LoadingDialog
import com.vanniktech.rssreader.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.callbacks2.Premium
import app.callbacks2.PremiumFeature

object PremiumGate {
  /**
   * Every outcome except PURCHASED ends in onFinished, errors included, so exactly one callback
   * runs per subscription.
   */
  @JvmStatic
  fun observePremium(billing: Billing, activity: BaseActivity, onPurchased: () -> Unit, onFinished: () -> Unit): Disposable = billing
    .purchaseState(false)
    .observeOn(mainThread())
    .subscribe({
      when (it) {
        Billing.PurchaseState.PURCHASED -> onPurchased()
        Billing.PurchaseState.NOT_PURCHASED -> onFinished()
        Billing.PurchaseState.BILLING_NOT_SUPPORTED -> {
          activity.snackbar(activity.view, activity.getString(R.string.not_supported)).show()
          onFinished()
        }
      }
    }, {
      activity.snackbar(activity.view, "Error").show()
      onFinished()
    })

  @JvmStatic
  fun BaseActivity.requirePremium(checkPurchase: Boolean, premium: Premium, feature: PremiumFeature, onPurchased: () -> Disposable, onNotPurchased: () -> Disposable = { Disposable.empty() }, loadingDialog: LoadingDialog? = null): Disposable {
    // With checkPurchase false no billing is built, and onPurchased's Disposable is returned as
    // is.
    return if (checkPurchase) {
      val compositeDisposable = CompositeDisposable()
      // With "premium" as the description, owning the premium product also counts as owning the
      // feature for both shown Billing types.
      val billing = with(BillingFactory) { create(feature.sku, "premium", compositeDisposable) }
      compositeDisposable.add(
        billing.isPurchased()
          .observeOn(mainThread())
          .subscribe { isPurchased ->
            if (isPurchased) {
              // This joins the composite, so disposing the returned value also stops the premium
              // work.
              compositeDisposable.add(onPurchased())
            } else {
              premium.show(this, feature, billing, loadingDialog, compositeDisposable, onPurchased, onNotPurchased)
            }
          }
      )

      compositeDisposable
    } else {
      onPurchased()
    }
  }
}

/**
 * [PremiumGate.requirePremium] for callers whose callbacks return no Disposable.
 */
fun requirePremium(activity: BaseActivity, checkPurchase: Boolean, premium: Premium, feature: PremiumFeature, onPurchased: () -> Any?, onNotPurchased: () -> Any? = {}): Disposable =
  with(PremiumGate) {
    // Each callback is wrapped to return Disposable.empty(), so only the gate's own subscriptions
    // are tracked.
    activity.requirePremium(checkPurchase, premium, feature, { onPurchased(); Disposable.empty() }, { onNotPurchased(); Disposable.empty() })
  }

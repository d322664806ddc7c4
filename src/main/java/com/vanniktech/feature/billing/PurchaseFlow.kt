/*
 * Checks ownership first and reports true at once when the product is owned. Otherwise it runs
 * PremiumGate.observePremium, which reports true on purchase and false on any other outcome. Both
 * subscriptions sit in the returned composite, which the caller must dispose.
 */
package com.vanniktech.feature.billing

import app.rssreader.ui.BaseActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable

object PurchaseFlow {
  fun purchase(billing: Billing, activity: BaseActivity, onResult: (Boolean) -> Unit): CompositeDisposable {
    val compositeDisposable = CompositeDisposable()

    compositeDisposable.add(billing.isPurchased()
      .observeOn(mainThread())
      .subscribe {
        if (it) {
          onResult(true)
        } else {
          compositeDisposable.add(PremiumGate.observePremium(billing, activity, { onResult(true) }, { onResult(false) }))
        }
      })

    return compositeDisposable
  }
}

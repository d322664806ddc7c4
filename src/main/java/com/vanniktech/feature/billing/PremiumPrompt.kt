/*
 * Runs the upsell in two steps. A price load whose failure is replaced by an empty Billing.Price,
 * then an alert built on the main thread whose positive button asks for the purchase state. The
 * receiver supplies the alert's title, description and price list, and the message joins the
 * feature title, that description and the formatted prices with blank lines between them.
 */
package com.vanniktech.feature.billing

import app.actions.DispatchHandler
import app.callbacks2.Premium
import app.callbacks2.PremiumFeature
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.LoadingDialog
import app.rssreader.ui.showAlertDialog
import com.vanniktech.rssreader.R
import com.vanniktech.ui.showToast
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The upsell: loads the price, then offers the premium purchase of [feature]. A purchase runs
 * onPurchased (DispatchHandler kind 1 maps the result); cancelling or a failed purchase runs
 * onNotPurchased. Everything subscribed goes into compositeDisposable.
 */
fun Premium.show(
  activity: BaseActivity,
  feature: PremiumFeature,
  billing: Billing,
  loadingDialog: LoadingDialog?,
  compositeDisposable: CompositeDisposable,
  onPurchased: () -> Disposable,
  onNotPurchased: () -> Disposable,
) {
  // A dialog passed in by the caller is reused instead of creating one; either way it is dismissed
  // only when the price result arrives.
  val dialog = loadingDialog ?: LoadingDialog.create(activity)
  compositeDisposable.add(
    billing.prices()
      .onErrorReturn { Billing.Price(null, null) }
      .observeOn(mainThread())
      .subscribe { price ->
        dialog.dismiss()
        activity.showAlertDialog(
          title = activity.getString(title),
          message = listOf(activity.getString(feature.title), activity.getString(description), features.formatPrices(activity, price)).joinToString("\n\n"),
          positiveLabel = activity.getString(R.string.get_premium),
          negativeLabel = activity.getString(R.string.cancel),
          onPositive = {
            compositeDisposable.add(
              billing.purchaseState(false)
                .observeOn(mainThread())
                .subscribe({ DispatchHandler(activity, onNotPurchased, onPurchased, 1).invoke(it) }, {
                  // A failed purchase-state request shows a retry toast, then falls back to the
                  // not-purchased path like cancelling does.
                  activity.showToast(R.string.error_retry)
                  compositeDisposable.add(onNotPurchased())
                })
            )
          },
          onNegative = { compositeDisposable.add(onNotPurchased()) },
          cancelable = false,
        )
      }
  )
}

/*
 * A store-backed Billing for one sku plus an optional description product. Each method connects
 * the billing client, turns completion into true and checks it. It then hands the query to a
 * BillingConfig that is created on first use.
 */
package com.vanniktech.feature.billing

import android.app.Application
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import playstore.BillingClient
import rxbilling.RxBilling

class SkuBilling(private val application: Application, rxBilling: RxBilling, private val sku: String, private val description: String?) : Billing {
  val billing: BillingClient = rxBilling
  /**
   * Lazy, so the preferences file that BillingConfig opens is touched only when one of the four
   * methods is first called.
   */
  private val store by lazy { BillingConfig(application, billing, sku, description) }

  override fun prices(): Single<Billing.Price> {
    val billingConfig = store
    val skuProvider = { sku }
    return billing.connect()
      .toSingleDefault(true)
      .map { billingConfig.requireConnected(it) }
      .flatMap { billingConfig.queryPrice(skuProvider) }
  }

  override fun purchaseState(invalidate: Boolean): Single<Billing.PurchaseState> {
    val billingConfig = store
    val skuProvider = { sku }
    return billing.connect()
      .toSingleDefault(true)
      .map { billingConfig.requireConnected(it) }
      .flatMap { billingConfig.queryPurchaseState(skuProvider, invalidate) }
  }

  override fun isPurchased(): Single<Boolean> {
    val billingConfig = store
    val skuProvider = { sku }
    return billing.connect()
      .toSingleDefault(true)
      .map { billingConfig.requireConnected(it) }
      .flatMap { billingConfig.queryPurchased(skuProvider) }
      .onErrorReturn { billingConfig.cachedPurchased() }
      .map { billingConfig.savePurchased(it) }
  }

  override fun purchases(): Observable<List<String>> {
    val billingConfig = store
    val skuProvider = { sku }
    return billing.connect()
      .toSingleDefault(true)
      .map { billingConfig.requireConnected(it) }
      .flatMap { billingConfig.queryOwned(skuProvider) }
      .toObservable()
  }
}

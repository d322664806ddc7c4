/*
 * A simulated Billing that never contacts a store. Purchase state comes from PurchaseCache and
 * defaults to PURCHASED, while prices are random.
 */
package com.vanniktech.feature.billing

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlin.random.Random

class PurchasedBilling(private val sku: String, private val description: String?) : Billing {
  private val state = Billing.PurchaseState.PURCHASED

  override fun prices(): Single<Billing.Price> {
    // Picks 1 to 3; a pick of 2 gives "2,00 €" and "6,00 €".
    val price = Random.nextInt(3) + 1
    return Single.just(Billing.Price("$price,00 €", "${price * 3},00 €"))
  }

  override fun isPurchased(): Single<Boolean> {
    val returnedState = PurchaseCache.purchases[sku] ?: state
    // Owned when the sku's cached state is PURCHASED, when the sku has no cached state, or when
    // the description's cached state is PURCHASED.
    return Single.just(returnedState == Billing.PurchaseState.PURCHASED || (description != null && PurchaseCache.purchases[description] == Billing.PurchaseState.PURCHASED))
  }

  override fun purchaseState(invalidate: Boolean): Single<Billing.PurchaseState> {
    val returnedState = PurchaseCache.purchases.getOrPut(sku) { Billing.PurchaseState.PURCHASED }
    return Single.just(returnedState)
  }

  override fun purchases(): Observable<List<String>> = isPurchased().map { if (it) listOfNotNull(sku, description) else emptyList() }.toObservable()
}

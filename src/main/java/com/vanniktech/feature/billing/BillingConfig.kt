package com.vanniktech.feature.billing

import android.app.Application
import android.content.Context
import io.reactivex.rxjava3.core.Single
import playstore.BillingClient
import app.preferences.SharedPreferencesSettings

class BillingConfig(val application: Application, val billing: BillingClient, val sku: String, val description: String?) {
  /**
   * Every sku shares the same private "skus" preferences file.
   */
  val preferences = SharedPreferencesSettings(application.applicationContext.getSharedPreferences("skus", Context.MODE_PRIVATE))

  fun requireConnected(connected: Boolean): Boolean {
    check(connected) { "Billing is not connected for $sku" }
    return connected
  }

  /**
   * The price of the sku and of the description product, null where the store has none.
   */
  fun queryPrice(skuProvider: () -> String): Single<Billing.Price> {
    val sku = skuProvider()
    return billing.queryPrices(listOfNotNull(sku, description))
      .map { prices -> Billing.Price(prices[sku], description?.let { prices[it] }) }
  }

  fun queryOwned(skuProvider: () -> String): Single<List<String>> {
    val products = setOfNotNull(skuProvider(), description)
    return billing.queryPurchases().map { owned -> owned.filter { it in products } }
  }

  /**
   * True when the sku or the description product is owned.
   */
  fun queryPurchased(skuProvider: () -> String): Single<Boolean> = queryOwned(skuProvider).map { it.isNotEmpty() }

  /**
   * An owned product answers PURCHASED without a purchase, unless invalidate asks to buy it again.
   */
  fun queryPurchaseState(skuProvider: () -> String, invalidate: Boolean): Single<Billing.PurchaseState> {
    val owned = if (invalidate) Single.just(false) else queryPurchased(skuProvider)
    return owned
      .flatMap { isOwned -> if (isOwned) Single.just(true) else billing.purchase(skuProvider()) }
      .map { savePurchased(it) }
      .map { if (it) Billing.PurchaseState.PURCHASED else Billing.PurchaseState.NOT_PURCHASED }
  }

  fun cachedPurchased(): Boolean = preferences.getBoolean(sku, false)

  fun savePurchased(purchased: Boolean): Boolean {
    preferences.putBoolean(sku, purchased)
    return purchased
  }
}

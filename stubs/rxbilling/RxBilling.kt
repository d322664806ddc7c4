/*
 * STAND-IN, not the real library. The app's store client (the product maker's own RxBilling library over
 * Google Play Billing) can't be had here, so this plain class takes its place. It answers UNPAID:
 * it connects, owns no products, knows no prices, and every purchase attempt ends not purchased.
 * Nothing in the app can make it answer paid: it has no way to set products as owned. Only test code may, by
 * writing the private static field `ownedProducts` by reflection (BillingAndAdsTest does, and clears it after each test).
 */
package rxbilling

import android.app.Activity
import app.billing.BillingLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import playstore.BillingClient

class RxBilling(private val activity: Activity, private val logger: BillingLogger) : BillingClient {
  override fun connect(): Completable = Completable.fromAction { logger.log("connect (stand-in store)") }

  override fun queryPurchases(): Single<List<String>> = Single.fromCallable { ownedProducts.toList() }

  override fun queryPrices(skus: List<String>): Single<Map<String, String>> = Single.just(emptyMap())

  override fun purchase(sku: String): Single<Boolean> = Single.fromCallable {
    logger.log("purchase $sku from ${activity.javaClass.simpleName}: not available in the stand-in store")
    sku in ownedProducts
  }

  override fun destroy() {
    logger.log("destroy (stand-in store)")
  }

  companion object {
    @Volatile private var ownedProducts: Set<String> = emptySet()
  }
}

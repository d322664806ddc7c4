/*
 * STAND-IN, not the real library: the store client type of the product maker's billing library, as
 * the app calls it. Implemented by the unpaid stand-in rxbilling.RxBilling.
 */
package playstore

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface BillingClient {
  fun connect(): Completable

  /** The product ids the user owns. */
  fun queryPurchases(): Single<List<String>>

  /** Formatted prices by product id; products the store doesn't know are missing. */
  fun queryPrices(skus: List<String>): Single<Map<String, String>>

  /** Starts the purchase of [sku]; true when the user owns it afterwards. */
  fun purchase(sku: String): Single<Boolean>

  fun destroy()
}

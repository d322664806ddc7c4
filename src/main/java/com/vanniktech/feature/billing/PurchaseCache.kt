/*
 * A process-wide map from sku to state that PurchasedBilling reads and fills.
 */
package com.vanniktech.feature.billing

object PurchaseCache {
  val purchases = mutableMapOf<String, Billing.PurchaseState>()
}

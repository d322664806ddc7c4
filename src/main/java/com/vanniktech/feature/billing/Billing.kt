package com.vanniktech.feature.billing

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * One product of the store (sku), optionally unlocked as well by a second product (description),
 * as BillingFactory creates it.
 */
interface Billing {
  fun prices(): Single<Price>

  fun isPurchased(): Single<Boolean>

  /**
   * Purchases the product unless it is owned; invalidate buys it again even when owned (consumables).
   */
  fun purchaseState(invalidate: Boolean): Single<PurchaseState>

  /**
   * The owned product ids among this billing's products.
   */
  fun purchases(): Observable<List<String>>

  fun hasRemovedAds(): Observable<Boolean> = isPurchased().toObservable()

  /**
   * Ordinals are read by FunctionDispatcher: 0 billing not supported, 1 not purchased, 2 purchased.
   */
  enum class PurchaseState {
    BILLING_NOT_SUPPORTED,
    NOT_PURCHASED,
    PURCHASED,
  }

  /**
   * price of the product itself, second of the product that unlocks it as well.
   */
  data class Price(val price: String?, val second: String?)
}

/**
 * The ads layer's name for [Billing].
 */
typealias PurchaseInteractor = Billing

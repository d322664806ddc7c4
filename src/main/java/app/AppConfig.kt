package app

import android.content.Context
import app.core.LogScope
import app.settings.FeedLogger

/**
 * What the billing layer reads of the app's configuration.
 */
class AppConfig(val billing: Billing, val logger: LogScope) {
  /**
   * isSimulated makes BillingFactory answer from PurchaseCache (PurchasedBilling) instead of the store.
   */
  class Billing(val isSimulated: Boolean)
}

/**
 * Purchases always go to the store: this build never simulates billing.
 */
val Context.config: AppConfig
  get() = AppConfig(AppConfig.Billing(isSimulated = false), FeedLogger.logger(this))

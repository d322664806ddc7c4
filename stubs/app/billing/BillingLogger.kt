/*
 * STAND-IN, not the real library: the logger interface of the product maker's billing library, as
 * the app implements it (app.callbacks2.GooglePlayLogger). Used by the unpaid stand-in rxbilling.RxBilling.
 */
package app.billing

interface BillingLogger {
  fun log(message: String)
}

/*
 * Decides whether a failed billing call should be retried. Any throwable that is not a
 * BillingException is retried. A BillingException is retried only when its code and message match
 * none of a fixed set of combinations.
 */
package app.callbacks2

import app.billing.BillingException
import app.logging.RetryPolicy

object BillingErrorFilter : RetryPolicy {
  override fun shouldRetry(throwable: Throwable): Boolean {
    // Code 3 blocks a retry whatever its message, and codes 6 and 12 also block on a blank
    // message. For example, code 6 with "Billing Unavailable" gives false, while code 6 with any
    // other non-blank text gives true.
    return throwable !is BillingException ||
      (throwable.code != 3 &&
        (!(throwable.code == 5 && throwable.message == "Please ensure the app is signed correctly.")) &&
        (!(throwable.code == 6 && throwable.message == "An internal error occurred.")) &&
        (!(throwable.code == 6 && throwable.message == "Billing Unavailable")) &&
        (!(throwable.code == 6 && throwable.message == "Server error, please try again.")) &&
        (!(throwable.code == 6 && throwable.message.isBlank())) &&
        (!(throwable.code == 12 && throwable.message == "An internal error occurred.")) &&
        (!(throwable.code == 12 && throwable.message.isBlank())) &&
        (!(throwable.code == -1 && throwable.message == "Service connection is disconnected.")) &&
        (!(throwable.code == 2 && throwable.message == "An internal error occurred.")) &&
        (!(throwable.code == 2 && throwable.message == "Timeout communicating with service.")))
  }
}

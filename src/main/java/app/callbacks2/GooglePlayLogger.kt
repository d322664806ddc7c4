/*
 * Forwards billing log messages to a LogScope, tagging each one with a fixed tag.
 */
package app.callbacks2

import app.billing.BillingLogger
import app.core.LogScope

class GooglePlayLogger(private val logger: LogScope) : BillingLogger {
  override fun log(message: String) {
    logger.log(TAG, message)
  }

  private companion object {
    const val TAG = "GooglePlayBillingV7"
  }
}

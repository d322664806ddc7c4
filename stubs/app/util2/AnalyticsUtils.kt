/*
 * STAND-IN for the Playwire SDK's network registration helper (see ads.PlaceholderAd).
 */
package app.util2

import java.lang.reflect.Method

object AnalyticsUtils {
  /** Registers the network className with argument; false when the class or its register method is absent. */
  fun invokeBiddingClass(className: String, lookup: (Class<*>) -> Method?, argument: Any): Boolean {
    val method = runCatching { lookup(Class.forName(className)) }.getOrNull() ?: return false
    return runCatching { method.invoke(null, argument) }.isSuccess
  }
}

/*
 * Callback that logs an sdk_version parameter through the holder's logger, only when the reported
 * name is "gamInit". It ignores every other argument.
 */
package app.analytics

import android.os.Parcelable

class GamInitListener(
  private val holder: AnalyticsHolder,
) : (Any, String, Boolean, Map<String, String>, Map<String, Parcelable>) -> Unit {
  override fun invoke(
    label: Any,
    name: String,
    hasFailure: Boolean,
    settings: Map<String, String>,
    query: Map<String, Parcelable>,
  ) {
    if (name == "gamInit") {
      holder.logger.logEvent(mapOf("sdk_version" to "9.3.0"))
    }
  }
}

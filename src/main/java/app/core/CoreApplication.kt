package app.core

import android.app.Application
import app.settings.AppComponents

/**
 * The application every component reaches through its context. It holds the app's dependencies,
 * built on first use, and the two hooks the workers call: [track] for an event and [refresh] for
 * the local notifications.
 */
abstract class CoreApplication : Application() {

  abstract val dependencies: Lazy<AppComponents>

  /**
   * Records that [event] happened, e.g. "background" after a background refresh.
   */
  abstract fun track(event: String)

  /**
   * Schedules the local notifications again; [reason] names the caller, e.g. "notifications-worker".
   */
  abstract fun refresh(reason: String)
}

package app.version

import app.preferences.Settings
import kotlinx.datetime.Clock

/**
 * The app version this install runs, as recorded at start, and since when it runs it.
 */
class VersionInfo(
  private val settings: Settings,
  private val clock: Clock,
) {
  /**
   * Null until the first [refresh].
   */
  val version: String? get() = settings.getStringOrNull("version")

  /**
   * Records [version]; the time is only updated when the version changed.
   */
  fun refresh(version: String) {
    if (version != this.version) {
      settings.putString("version", version)
      settings.putLong("version-since", clock.now().toEpochMilliseconds())
    }
  }
}

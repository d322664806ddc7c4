package app.preferences2

/**
 * Exposes a PreferenceSettings instance to the code that uses its implementers.
 */
interface SettingsHolder {
  val settings: PreferenceSettings
}

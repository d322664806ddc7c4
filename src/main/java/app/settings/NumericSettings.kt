package app.settings

interface NumericSettings : ThemeSettings {
  var retries: Int
  /**
   * The value is in milliseconds, as the name states.
   */
  var durationMillis: Long
}

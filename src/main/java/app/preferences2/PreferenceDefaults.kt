package app.preferences2

import app.layout.Insets

object PreferenceDefaults {
  /**
   * Only the first side is 16; the other three are zero.
   */
  val DEFAULT_INSETS = Insets(16, 0, 0, 0)
}

package app.preferences2

import androidx.core.graphics.Insets
import kotlinx.datetime.LocalTime

object PreferenceDefaults {
  /**
   * Only the first side is 16; the other three are zero.
   */
  val DEFAULT_INSETS = Insets.of(16, 0, 0, 0)

  /** The reminder time shown while no time is set. */
  val DEFAULT_TIME = LocalTime(8, 0)
}

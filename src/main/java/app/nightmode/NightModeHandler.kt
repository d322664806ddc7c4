package app.nightmode

import androidx.appcompat.app.AppCompatDelegate
import app.theme.night.NightMode

/** Makes the stored night mode the app-wide one. */
object NightModeHandler {
  @JvmStatic fun apply(nightMode: NightMode) {
    AppCompatDelegate.setDefaultNightMode(nightMode.mode)
  }
}

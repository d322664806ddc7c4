package app.theme.night

import androidx.appcompat.app.AppCompatDelegate

/**
 * The night mode the user picked; [mode] is the AppCompatDelegate mode it applies. Stored by name.
 */
enum class NightMode(val mode: Int) {
  NO(AppCompatDelegate.MODE_NIGHT_NO),
  YES(AppCompatDelegate.MODE_NIGHT_YES),
  FOLLOW_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM),
}

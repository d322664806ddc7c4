/*
 * Theme settings that can be reset and that read and write a DoNotDisturbMode.
 */
package app.settings

import com.vanniktech.feature.preferences.DoNotDisturbMode

interface PreferenceThemeSettings : ThemeSettings {
  fun reset()

  fun preferenceScreen(): DoNotDisturbMode

  fun putDoNotDisturbMode(mode: DoNotDisturbMode)
}

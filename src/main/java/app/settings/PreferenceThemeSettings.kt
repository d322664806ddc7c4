package app.settings

import com.vanniktech.feature.preferences.PreferencesConstants

interface PreferenceThemeSettings : ThemeSettings {
  fun reset()

  fun preferenceScreen(): PreferencesConstants
}

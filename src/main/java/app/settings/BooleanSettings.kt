package app.settings

interface BooleanSettings : ThemeSettings {
  var isEnabled: Boolean
}

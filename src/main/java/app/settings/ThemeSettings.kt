package app.settings

import com.vanniktech.ui.Color
import palette.ToolbarColor
import theme.NightMode

/**
 * All of the settings interfaces extend this, so members added here must be implemented by each of
 * them.
 */
interface ThemeSettings {

  var palette: ToolbarColor

  var accentColor: Color

  var nightMode: NightMode

  fun localeTag(): String
}

/*
 * Mutable theme state that the other settings interfaces extend: toolbar color, an optional color
 * and a night mode.
 */
package app.settings

import app.rssreader.ui.ToolbarColor
import com.vanniktech.ui.Color
import app.theme.night.NightMode

interface ThemeSettings {

  var toolbarColor: ToolbarColor

  var color: Color?

  var nightMode: NightMode
}

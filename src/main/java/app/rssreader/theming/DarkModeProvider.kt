package app.rssreader.theming

/**
 * Tells whether the screen shows the dark theme. BaseActivity implements it; the app component
 * builds the screen's ThemeManager from it (getThemeStyle).
 */
interface DarkModeProvider {
  val isDarkMode: Boolean
}

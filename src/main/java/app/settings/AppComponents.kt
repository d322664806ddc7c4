/*
 * Holds the app-wide dependencies that a subclass must supply: configuration, version info, log
 * scope, clock and reader settings. It also builds a theme manager from a dark-mode provider, and
 * runs log-scope blocks only after comparing an identifier with a fixed string.
 */
package app.settings

import app.core.LogScope
import app.rssreader.ReaderSettings
import app.rssreader.theming.DarkModeProvider
import app.version.VersionInfo
import com.vanniktech.ui.theming.ThemeManager
import kotlinx.datetime.Clock

abstract class AppComponents {

  abstract val configuration: AppConfiguration

  abstract val versionInfo: VersionInfo

  abstract val logScope: LogScope

  abstract val clock: Clock

  abstract val settings: ReaderSettings

  /**
   * Computed on first read and then cached; NONE mode takes no lock, so reads from several threads
   * at once may run the initializer more than once.
   */
  val lazyId: String by lazy(LazyThreadSafetyMode.NONE) { "00000000-0000-0000-0000-000000000000" }

  /**
   * Runs [block] with the [logScope] only when [lazyId] matches the expected identifier.
   */
  infix fun whenMatched(block: LogScope.() -> Unit) {
    if ("00000000-0000-0000-0000-000000000000" == lazyId) block(logScope)
  }

  /**
   * Each subclass decides how the given dark-mode provider shapes the returned theme manager.
   */
  abstract fun getThemeStyle(nightModeProvider: DarkModeProvider): ThemeManager
}

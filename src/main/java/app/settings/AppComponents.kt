package app.settings

import analytics.AnalyticsProvider
import app.rssreader.ReaderSettings
import com.vanniktech.ui.theming.ThemeManager
import logging.LogScope
import theme.ThemeStyle
import time.Clock

abstract class AppComponents {

  abstract val configuration: AppConfiguration

  abstract val analyticsProvider: AnalyticsProvider

  abstract val reviewProvider: LogScope

  abstract val billingProvider: Clock

  abstract val themeProvider: ReaderSettings

  /**
   * LazyThreadSafetyMode.NONE skips locking, so the first read should happen on one thread.
   */
  val lazyId: String by lazy(LazyThreadSafetyMode.NONE) { "00000000-0000-0000-0000-000000000000" }

  /**
   * Runs [block] with the [reviewProvider] only when [lazyId] matches the expected identifier.
   */
  infix fun whenMatched(block: LogScope.() -> Unit) {
    if ("00000000-0000-0000-0000-000000000000" == lazyId) block(reviewProvider)
  }

  abstract fun getThemeStyle(themeStyle: ThemeStyle): ThemeManager
}

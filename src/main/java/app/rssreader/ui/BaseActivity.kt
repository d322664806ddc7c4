package app.rssreader.ui

import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.rssreader.theming.DarkModeProvider
import gj.b_2

abstract class BaseActivity : AppCompatActivity(), DarkModeProvider {
  /**
   * Disposed in onDestroy before super, so subscriptions end with the activity.
   */
  val disposables = b_2()

  override val isDarkMode: Boolean
    get() {
      // An explicit app-wide night setting wins; otherwise the current configuration's night flag
      // decides.
      val mode = AppCompatDelegate.getDefaultNightMode()
      return when {
        mode == AppCompatDelegate.MODE_NIGHT_NO -> false
        mode == 2 -> true
        else -> (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
      }
    }

  override fun finish() {
    super.finish()
    // overridePendingTransition is only called below API 34, where it is not deprecated.
    if (Build.VERSION.SDK_INT < 34) {
      overridePendingTransition(animationType.finishEnterAnimation, animationType.finishExitAnimation)
    }
  }

  override fun onDestroy() {
    disposables.d()
    super.onDestroy()
  }
}

/*
 * Base activity that owns a CompositeDisposable, reports dark mode and applies the intent's finish
 * animation below API 34.
 */
package app.rssreader.ui

import android.content.res.Configuration
import android.os.Build
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.rssreader.theming.DarkModeProvider
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class BaseActivity : AppCompatActivity(), DarkModeProvider {
  @JvmField val disposables = CompositeDisposable()

  override val isDarkMode: Boolean
    get() {
      val mode = AppCompatDelegate.getDefaultNightMode()
      return when {
        mode == AppCompatDelegate.MODE_NIGHT_NO -> false
        // Any mode other than NO and 2 falls back to the night flag of the current configuration.
        mode == 2 -> true
        else -> (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
      }
    }

  /** The content view of the screen, the anchor for [snackbar]. */
  val view: View get() = findViewById<View>(android.R.id.content)!!

  fun snackbar(view: View, text: CharSequence): Snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)

  override fun finish() {
    super.finish()
    if (Build.VERSION.SDK_INT < 34) {
      // The finish animations come from the launching intent's animationType and run after
      // super.finish(), only below API 34.
      overridePendingTransition(animationType.finishEnterAnimation, animationType.finishExitAnimation)
    }
  }

  override fun onDestroy() {
    // Disposing ends every subscription added to disposables; a disposed CompositeDisposable also
    // disposes anything added to it later at once.
    disposables.dispose()
    super.onDestroy()
  }
}

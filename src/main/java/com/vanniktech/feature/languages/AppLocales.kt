package com.vanniktech.feature.languages

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import com.vanniktech.ui.getActivity
import java.util.Locale

/**
 * Switches the app's language. (AppCompatDelegate.setApplicationLocales does this from appcompat
 * 1.6 on; the build uses appcompat 1.3.1, so the platform does it here.)
 */
object AppLocales {
  /**
   * From Android 13 the platform's per-app language, which also recreates the screens. Before,
   * the process default and the resources' configuration, then the screen is recreated.
   */
  @Suppress("DEPRECATION")
  @JvmStatic fun set(context: Context, locale: Locale) {
    if (Build.VERSION.SDK_INT >= 33) {
      context.getSystemService(LocaleManager::class.java)?.applicationLocales = LocaleList(locale)
    } else {
      Locale.setDefault(locale)
      val resources = context.applicationContext.resources
      val configuration = android.content.res.Configuration(resources.configuration)
      configuration.setLocale(locale)
      resources.updateConfiguration(configuration, resources.displayMetrics)
      context.getActivity().recreate()
    }
  }
}

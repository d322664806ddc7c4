package styling

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.settings.FeedLogger
import app.rssreader.ui.BaseActivity
import com.vanniktech.ui.theming.ThemeManager

/**
 * Finds the theme of the screen a view lives in. Null when the view's context is not a
 * BaseActivity (for instance a plain application context), so the view keeps its default colors.
 */
object Themes {
  fun of(view: View): ThemeManager? = of(view.context)

  fun of(context: Context): ThemeManager? {
    var current: Context? = context
    while (current is ContextWrapper) {
      if (current is Activity) {
        val activity = current as? BaseActivity ?: return null
        return FeedLogger.dependencies(activity).getThemeStyle(activity)
      }
      current = current.baseContext
    }
    return null
  }
}

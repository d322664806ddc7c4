package app.settings

import android.content.Context
import android.view.View
import app.core.CoreApplication
import app.core.LogScope

/**
 * Reaches the app's parts from any context: the dependencies the application holds, their logger,
 * and the text formatter for the context's layout direction.
 */
object FeedLogger {

  /**
   * The dependencies of the application behind [context], built on first use.
   */
  @JvmStatic
  fun dependencies(context: Context): AppComponents = (context.applicationContext as CoreApplication).dependencies.value

  @JvmStatic
  fun logger(context: Context): LogScope = dependencies(context).logScope

  /**
   * Right-to-left layouts get an enabled formatter, which reverses the order of joined parts.
   */
  @JvmStatic
  fun textFormatter(context: Context): TextFormatter = TextFormatter(context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL)
}

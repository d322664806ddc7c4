package app.rssreader.ui

import androidx.annotation.ColorInt
import androidx.appcompat.app.ActionBar
import com.google.android.material.button.MaterialButton
import uikit.Tints
import app.settings.FeedLogger

/** Shows [title] in the action bar; the toolbar's theme colors it. */
fun ActionBar.applyTitle(title: CharSequence?) {
  this.title = title
}

/** Status bar in the theme's primary color, navigation bar in its background color. */
fun BaseActivity.applySystemBarColors() {
  val theme = FeedLogger.dependencies(this).getThemeStyle(this)
  window.statusBarColor = theme.primary
  window.navigationBarColor = theme.background
}

/** Fills the button with [color]. */
fun MaterialButton.setPrimary(@ColorInt color: Int) {
  backgroundTintList = Tints.colorStateListOf(color)
}

/** Text and icon in [color]. */
fun MaterialButton.setTextTint(@ColorInt color: Int) {
  setTextColor(color)
  iconTint = Tints.colorStateListOf(color)
}

package menus

import android.app.Activity
import android.view.Menu
import app.rssreader.tintMenu
import com.google.android.material.color.MaterialColors

/**
 * Tints the items of an options menu (titles and icons) in the toolbar's on-primary color.
 */
fun Menu.tintIcons(activity: Activity) {
  val color = MaterialColors.getColor(activity, com.google.android.material.R.attr.colorOnPrimary, android.graphics.Color.WHITE)
  tintMenu(color, color)
}

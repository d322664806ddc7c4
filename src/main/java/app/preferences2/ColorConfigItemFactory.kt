/*
 * Exposes a ToolbarColor and creates an item for an activity and a given ToolbarColor, returning a
 * Disposable.
 */
package app.preferences2

import io.reactivex.rxjava3.disposables.Disposable
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.ToolbarColor

interface ColorConfigItemFactory {
  val colorConfig: ToolbarColor

  fun createItem(activity: BaseActivity, toolbarColor: ToolbarColor): Disposable
}

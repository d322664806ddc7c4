package app.preferences2

import app.disposables.Disposable
import app.rssreader.ui.BaseActivity
import app.toolbar.ToolbarColor

interface ColorConfigItemFactory {
  val colorConfig: ToolbarColor

  /**
   * toolbarColor is passed per call, separate from the colorConfig property.
   */
  fun createItem(activity: BaseActivity, toolbarColor: ToolbarColor): Disposable
}

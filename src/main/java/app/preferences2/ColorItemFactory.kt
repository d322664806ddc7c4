/*
 * Creates a color item for an activity from a selected color int, returning a Disposable.
 */
package app.preferences2

import io.reactivex.rxjava3.disposables.Disposable
import app.rssreader.ui.BaseActivity

interface ColorItemFactory {
  fun createColorItem(activity: BaseActivity, selectedColor: Int): Disposable
}

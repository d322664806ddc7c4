/*
 * Creates an item from an activity result and returns a Disposable that the caller can dispose.
 */
package app.preferences2

import android.content.Intent
import io.reactivex.rxjava3.disposables.Disposable
import app.rssreader.ui.BaseActivity

interface ActivityResultItemFactory {

  fun createItemFromResult(
    activity: BaseActivity,
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ): Disposable
}

package app.rssreader.ui

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog

/**
 * A progress spinner over the screen that the user cannot cancel; shown by [create] and closed by
 * [dismiss] once the work finished.
 */
class LoadingDialog private constructor(private val dialog: AlertDialog) {
  fun dismiss() {
    dialog.dismiss()
  }

  companion object {
    @JvmStatic fun create(activity: BaseActivity): LoadingDialog {
      val padding = (24 * activity.resources.displayMetrics.density).toInt()
      val content = FrameLayout(activity).apply {
        setPadding(padding, padding, padding, padding)
        addView(ProgressBar(activity))
      }
      val dialog = AlertDialog.Builder(activity)
        .setView(content)
        .setCancelable(false)
        .create()
      dialog.show()
      return LoadingDialog(dialog)
    }
  }
}

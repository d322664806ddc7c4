package app.ui.listeners

import android.view.View
import app.time.TimeDialogFragment

/** The done button of the duration dialog: hands on the entered time, then closes the dialog. */
class DismissClickListener(private val fragment: TimeDialogFragment) : View.OnClickListener {
  override fun onClick(view: View) {
    fragment.durationEmitter.onNext(fragment.time.getSeconds())
    fragment.dismiss()
  }
}

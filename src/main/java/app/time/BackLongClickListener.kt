package app.time

import android.view.View
import kotlin.time.Duration

/** A long press on back clears the whole entry. */
class BackLongClickListener(private val fragment: TimeDialogFragment) : View.OnLongClickListener {
  override fun onLongClick(view: View): Boolean {
    fragment.time.setSeconds(Duration.ZERO)
    fragment.updateDisplay()
    return true
  }
}

package app.picasso

import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.MainThreadDisposable
import com.squareup.picasso.Target
import java.lang.ref.WeakReference

class ChipTargetCanceler(
  private val picasso: Picasso,
  target: ChipTarget,
) : MainThreadDisposable() {
  private val targetRef = WeakReference<Target>(target)
  private var heldTarget: Target? = target
  /**
   * Cancels while the target is still reachable, then drops the reference so repeated calls do
   * nothing.
   */
  override fun onDispose() {
    val target = targetRef.get()
    if (target != null) {
      picasso.cancelRequest(target)
    }
    targetRef.clear()
    heldTarget = null
  }
}

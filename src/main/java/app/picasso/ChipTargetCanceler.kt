package app.picasso

import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.MainThreadDisposable
import com.squareup.picasso.Target

class ChipTargetCanceler(
  private val picasso: Picasso,
  target: ChipTarget,
) : MainThreadDisposable() {
  private var target: Target? = target
  /**
   * Cancels the target's request, then drops the target so repeated calls do nothing. Picasso
   * holds targets weakly, so this reference keeps the target alive until then.
   */
  override fun onDispose() {
    target?.let { picasso.cancelRequest(it) }
    target = null
  }
}

/*
 * Disposable that cancels Picasso's pending request for an ImageView. It holds the view weakly,
 * and skips the cancel if the view was already collected.
 */
package app.picasso

import android.widget.ImageView
import com.squareup.picasso.Picasso
import io.reactivex.rxjava3.android.MainThreadDisposable
import java.lang.ref.WeakReference

class ImageViewCanceler(
  private val picasso: Picasso,
  imageView: ImageView,
) : MainThreadDisposable() {
  private val viewRef = WeakReference(imageView)
  override fun onDispose() {
    val target = viewRef.get()
    if (target != null) {
      picasso.cancelRequest(target)
    }

    viewRef.clear()
  }
}

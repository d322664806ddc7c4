package app.picasso

import android.widget.ImageView
import com.squareup.picasso.Picasso
import java.lang.ref.WeakReference

class ImageViewCanceler(
  private val picasso: Picasso,
  imageView: ImageView,
) : ej.a_2() {
  private val viewRef = WeakReference(imageView)
  /**
   * Cancels only while the view is reachable. The reference is dropped either way, so later calls
   * do nothing.
   */
  override fun b() {
    val target = viewRef.get()
    if (target != null) {
      picasso.cancelRequest(target)
    }

    viewRef.clear()
  }
}

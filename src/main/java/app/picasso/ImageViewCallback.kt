/*
 * Picasso callback for a load into an ImageView. On success it may show the view and reports the
 * loaded drawable's intrinsic size. On error it either shows the placeholder or hides the view,
 * then logs most failures. The view is held weakly so a pending load does not keep it alive, and
 * visibility changes only when toggleVisibility is true.
 */
package app.picasso

import timber.log.Timber
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Callback
import image.download.ImageSize
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.ref.WeakReference

class ImageViewCallback(
  view: ImageView?,
  private val placeholder: Drawable?,
  private val path: String,
  private val callback: (ImageSize) -> Unit,
  private val toggleVisibility: Boolean,
) : Callback {
  private val viewRef = WeakReference(view)
  override fun onSuccess() {
    val target = viewRef.get()
    if (target != null) {
      if (toggleVisibility) {
        target.visibility = View.VISIBLE
      }

      val imageSize = ImageSize(target.drawable.intrinsicWidth, target.drawable.intrinsicHeight)
      callback.invoke(imageSize)
    }

    // The view reference is dropped once success is handled, so later reads find null.
    viewRef.clear()
  }

  override fun onError(e: Exception) {
    val imageView = viewRef.get()
    if (placeholder == null) {
      if (toggleVisibility && imageView != null) {
        imageView.visibility = View.GONE
      }
    } else {
      if (toggleVisibility && imageView != null) {
        // The empty view might be GONE already, show it.
        imageView.visibility = View.VISIBLE
      }

      imageView?.setImageDrawable(placeholder)
    }

    // Logging is skipped for FileNotFoundException, and for an IOException with exactly this
    // message when the path ends in .ico or .svg; every other exception is logged with the path.
    if (e !is FileNotFoundException &&
      !(
              e is IOException &&
              e.message == "Failed to decode stream." &&
              (path.endsWith(".ico") || path.endsWith(".svg"))
            )
    ) {
      val tree = Timber.Forest
      tree.tag("PicassoImageLoader")
      tree.e(e, "Error loading $path")
    }
  }
}

/*
 * Serves an already-decoded bitmap, or none, through the ImageLoaderRequest interface without
 * Picasso. The cache and resize calls return the same object and change nothing; only placeholder
 * is kept. Both load methods post their work to the target view's message queue and return
 * Disposable.empty(), so disposing never cancels the posted update.
 */
package app.picasso

import app.ads.AdUtils
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.google.android.material.chip.Chip
import image.download.ImageLoader.ImageLoaderRequest
import io.reactivex.rxjava3.disposables.Disposable
import image.download.ImageSize

class BitmapRequest(
  val bitmap: Bitmap?,
) : ImageLoaderRequest {
  var placeholder: Drawable? = null
    private set

  override fun withCache(): ImageLoaderRequest {
    return this
  }

  override fun withoutCache(): ImageLoaderRequest {
    return this
  }

  override fun placeholder(placeholder: Drawable): ImageLoaderRequest {
    this.placeholder = placeholder
    return this
  }

  override fun resize(
    width: Int,
    height: Int,
  ): ImageLoaderRequest {
    return this
  }

  override fun loadChip(chip: Chip): Disposable {
    chip.post {
      AdUtils.setChipCloseIcon(chip, BitmapDrawable(chip.resources, bitmap))
    }
    return Disposable.empty()
  }

  override fun loadInto(
    imageView: ImageView,
    isVisible: Boolean,
    result: (ImageSize) -> Unit,
  ): Disposable {
    // Read into a local before posting, so the queued work uses the placeholder set at call time
    // even if placeholder() is called again later.
    val placeholder = placeholder
    imageView.post {
      if (bitmap != null) {
        imageView.setImageDrawable(BitmapDrawable(imageView.resources, bitmap))
      } else {
        imageView.setImageDrawable(placeholder)
            // With no bitmap and no placeholder, a view the caller expects to be visible is hidden
            // rather than left empty.
            if (isVisible && placeholder == null) {
                imageView.visibility = View.GONE
            }
      }
      // The reported size comes from the drawable just set, either the bitmap or the placeholder.
      // With neither, no size is reported.
      val drawable = imageView.drawable ?: return@post
      val size = ImageSize(drawable.intrinsicWidth, drawable.intrinsicHeight)
      result(size)
    }
    return Disposable.empty()
  }
}

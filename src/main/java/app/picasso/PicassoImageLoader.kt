/*
 * Turns an ImageResult into an ImageLoaderRequest. Base64 results are decoded here and served by
 * BitmapRequest; cached files go to FileRequest, which loads them through the shared Picasso
 * instance; remove results become a BitmapRequest with no bitmap. FileRequest collects options
 * through chained calls and applies them only when loadInto or loadChip builds the Picasso
 * request. Each load returns a Disposable that cancels that request.
 */
package app.picasso

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.util.Base64
import android.widget.ImageView
import com.google.android.material.chip.Chip
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import image.download.ImageDownloadResultBase64
import image.download.ImageDownloadResultCached
import image.download.ImageDownloadResultRemove
import image.download.ImageLoader
import image.download.ImageLoader.ImageLoaderRequest
import image.download.ImageResult
import image.download.ImageSize
import app.core.LogScope
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File

class PicassoImageLoader(
  private val logger: LogScope,
) : ImageLoader {
  private val picasso = Picasso.get()

  override fun request(image: ImageResult): ImageLoaderRequest {
    return when (val result = image) {
      is ImageDownloadResultBase64 -> {
        var bitmap: Bitmap? = null
        try {
          // The payload is the text after the first comma, up to any second comma. Input with no
          // comma throws here and, like any decode error, is caught, which leaves bitmap null.
          val data = result.base64.split(",")[1]
          val decodedString: ByteArray = Base64.decode(data.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
          bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        } catch (e: Throwable) {
          logger.log("PicassoImageLoader", "Can't decode ${result.base64}", e)
        }
        BitmapRequest(bitmap)
      }
      is ImageDownloadResultCached -> {
        FileRequest(picasso, File(result.absolutePath))
      }
      is ImageDownloadResultRemove -> {
        BitmapRequest(null)
      }
    }
  }

  class FileRequest(
    private val picasso: Picasso,
    private val file: File?,
  ) : ImageLoaderRequest {
    private var fit = false
    private var centerCrop = false
    private var errorDrawable: Drawable? = null
    /**
     * The value -1 means no resize, because buildRequest resizes only when either dimension is
     * above zero.
     */
    private var targetWidth = -1
    private var targetHeight = -1

    /**
     * Only turns on fit() for the built request.
     */
    override fun withoutCache(): ImageLoaderRequest {
      fit = true
      return this
    }

    /**
     * Only turns on centerCrop() for the built request.
     */
    override fun withCache(): ImageLoaderRequest {
      centerCrop = true
      return this
    }

    override fun placeholder(placeholder: Drawable): ImageLoaderRequest {
      errorDrawable = placeholder
      return this
    }

    override fun resize(
      width: Int,
      height: Int,
    ): ImageLoaderRequest {
      targetWidth = width
      targetHeight = height
      return this
    }

    override fun loadInto(
      imageView: ImageView,
      isVisible: Boolean,
      result: (ImageSize) -> Unit,
    ): Disposable {
      val requestCreator = buildRequest()

      val erroBitmap = errorDrawable

      // For a null file, checkNotNull throws IllegalStateException with "File is null.";
      // buildRequest above has already made the same check.
      requestCreator.into(imageView, ImageViewCallback(imageView, erroBitmap, checkNotNull(file) { "File is null." }.absolutePath, result, isVisible))

      return ImageViewCanceler(picasso, imageView)
    }

    override fun loadChip(chip: Chip): Disposable {
      // loadChip rejects fit, and allows center crop only when resize gave at least one dimension
      // above zero.
      require(!fit) { "Fit can not be used with Chip" }
      require(!centerCrop || targetWidth > 0 || targetHeight > 0) {
        "Center crop requires calling resize with positive width and height."
      }

      val target = ChipTarget(chip, checkNotNull(file) { "File is null." }.absolutePath)

      buildRequest().into(target)

      return ChipTargetCanceler(picasso, target)
    }

    private fun buildRequest(): RequestCreator {
      val requestCreator = picasso.load(checkNotNull(file) { "File is null." })
      if (fit) {
        requestCreator.fit()
      }

      val errorDrawable = errorDrawable

      if (errorDrawable != null) {
        requestCreator.error(errorDrawable)
      }
      // With the defaults of -1, no resize happens; resize(200, 0) passes 200 and 0 through
      // unchanged.
      if (targetWidth > 0 || targetHeight > 0) {
        requestCreator.resize(targetWidth, targetHeight)
      }
      if (centerCrop) {
        requestCreator.centerCrop()
      }
      return requestCreator
    }
  }
}

/*
 * Picasso Target that shows each load stage in a chip's close icon through
 * AdUtils.setChipCloseIcon. It shows the placeholder when the load is prepared and the loaded
 * bitmap wrapped in a BitmapDrawable. After a failure it shows the error drawable and logs the
 * failure with the path.
 */
package app.picasso

import app.ads.AdUtils
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.google.android.material.chip.Chip
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import app.settings.FeedLogger

class ChipTarget(
  private val chip: Chip,
  private val path: String,
) : Target {
  override fun onBitmapFailed(
    e: Exception,
    errorDrawable: Drawable?,
  ) {
    FeedLogger.logger(chip.context).error("PicassoImageLoader", "Error loading $path", e)
    AdUtils.setChipCloseIcon(chip, errorDrawable)
  }

  override fun onBitmapLoaded(
    bitmap: Bitmap,
    from: Picasso.LoadedFrom,
  ) {
    AdUtils.setChipCloseIcon(chip, BitmapDrawable(chip.resources, bitmap))
  }

  override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    AdUtils.setChipCloseIcon(chip, placeHolderDrawable)
  }
}

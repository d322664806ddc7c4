/*
 * Defines an image loader as a chained builder. request wraps an ImageResult, and withCache,
 * withoutCache, placeholder and resize each return a request for further chaining. loadInto or
 * loadChip finish the chain and return a Disposable.
 */
package image.download

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.google.android.material.chip.Chip
import io.reactivex.rxjava3.disposables.Disposable

interface ImageLoader {
    fun request(image: ImageResult): ImageLoaderRequest

    interface ImageLoaderRequest {
        /**
         * Fit defaults to true, and the callback, which receives the loaded ImageSize, defaults to
         * doing nothing.
         */
        fun loadInto(view: ImageView, fit: Boolean = true, callback: (ImageSize) -> Unit = {}): Disposable

        fun withCache(): ImageLoaderRequest

        fun withoutCache(): ImageLoaderRequest

        fun loadChip(chip: Chip): Disposable

        fun placeholder(drawable: Drawable): ImageLoaderRequest

        fun resize(width: Int, height: Int): ImageLoaderRequest
    }
}

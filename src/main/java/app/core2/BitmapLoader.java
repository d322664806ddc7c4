/*
 * Declares three asynchronous ways to get a Bitmap: from a source object, from a Uri, or from
 * encoded bytes.
 */
package app.core2;

import android.graphics.Bitmap;
import android.net.Uri;

import app.util.futures.ListenableFuture;

/** Loads bitmaps from provided source. */
public interface BitmapLoader {

  ListenableFuture<Bitmap> loadBitmapFor(androidx.media3.common.b_2 source);

  ListenableFuture<Bitmap> loadBitmap(Uri uri);

  ListenableFuture<Bitmap> decodeBitmap(byte[] data);
}

/*
 * Width and height of an image, passed to loadInto callbacks.
 */
package image.download

data class ImageSize(val width: Int, val height: Int)

/*
 * Image result that points to a cached file by its absolute path.
 */
package image.download

data class ImageDownloadResultCached(val absolutePath: String) : ImageResult

/*
 * Image result that carries the image inline as a base64 string.
 */
package image.download

data class ImageDownloadResultBase64(val base64: String) : ImageResult

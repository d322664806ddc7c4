package image.download

/**
 * What a download of an image gives: the image as base64 data, a cached file, or nothing to show.
 */
sealed interface ImageResult

/*
 * Image result with no data, a single shared object for removal.
 */
package image.download

data object ImageDownloadResultRemove : ImageResult

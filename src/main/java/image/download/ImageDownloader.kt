/*
 * Keeps a file cache of images fetched over HTTP under the images directory, named from the URL's
 * hash and host. download handles data URIs right away. It reports a non-empty cached file at once
 * and starts a background fetch only when that file is missing or at least seven days old, so a
 * caller can get two callbacks. evictStale deletes files at least thirty days old and runs
 * separately from download.
 */
package image.download

import app.core.LogScope
import kotlinx.coroutines.CompletableDeferred
import app.network.requestHeaders
import app.network.requestTimeout
import app.storage.fs.RootedFileSystem
import app.http.UrlEquality
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.request.headers
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import okio.ByteString.Companion.encodeUtf8
import okio.Path
import okio.Path.Companion.toPath

class ImageDownloader(
    private val clock: Clock,
    private val fileSystem: RootedFileSystem,
    private val client: HttpClient,
) {
    private val logger: LogScope = LogScope.Default

    fun evictStale() {
        // Remove cached images older than maxAge
        val time = clock.now()
        // A null listing becomes an empty list, so nothing is deleted.
        val downloadDir = fileSystem.list(imagesDir).orEmpty()
        downloadDir.filter { candidate ->
            val candidateDate = fileSystem.lastModified(candidate)
            // A file with no modification date is kept here, while download treats it as stale.
            candidateDate != null && time - candidateDate >= maxAge
        }.forEach { outdated ->
            fileSystem.delete(outdated)
        }
    }

    fun download(
        url: String,
        callback: (ImageResult) -> Unit,
    ): Job {
        // base64
        if (dataUriPrefixes.any { url.startsWith(it) }) {
            callback(ImageDownloadResultBase64(url))
            // An already completed job is returned so every path gives the caller a Job, and the
            // callback has already run on the caller's thread.
            return CompletableDeferred(Unit)
        }
        val urlObj = UrlEquality.parseUrl(url)
        if (urlObj == null) {
            logger.debug(TAG, "Parsing url failed: $url")
            callback(ImageDownloadResultRemove)
            return CompletableDeferred(Unit)
        }
        val cacheName = cacheKey(url)
        val cacheDir = cacheName
        // This result is built before the size check and is delivered only when the file holds at
        // least one byte.
        val cacheResult = ImageDownloadResultCached(fileSystem.canonicalPath(cacheDir))
        // Only if file size is > 0
        val fileExists = (fileSystem.size(cacheDir) ?: -1L) > 0L
        val currentTime = clock.now()
        // A file without a modification date counts as stale
        val fileDate = fileSystem.lastModified(cacheDir) ?: Instant.DISTANT_PAST
        // A file modified eight days ago gives eight days, which is at least seven, so it is
        // stale; with no date, DISTANT_PAST makes the file stale.
        val isStale = currentTime - fileDate >= staleThreshold
        if (fileExists) {
            // A stale but present file is still reported here, and the download's outcome follows
            // as a second callback.
            callback(cacheResult)
        }
        if (!isStale && fileExists) {
            return CompletableDeferred(Unit)
        }
        logger.debug(TAG, "Downloading $url from internet isStale=$isStale, fileExists=$fileExists")
        return GlobalScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                val result = try {
                    client.prepareGet(urlObj) {
                        headers(requestHeaders)
                        timeout(requestTimeout)
                    }.execute {
                        val channel = it.bodyAsChannel()
                        // The body is written straight to the cache path, so a failed transfer can
                        // leave a partial file until the catch blocks delete it.
                        fileSystem.stream(cacheDir, channel)
                        logger.debug(TAG, "Downloading $url from internet finished")
                        ImageDownloadResultCached(fileSystem.canonicalPath(cacheDir))
                    }
                } catch (ex: CancellationException) {
                    // The job has been canceled - remove the file
                    fileSystem.delete(cacheDir)
                    // Cancellation is caught before the general Throwable branch so it gets its
                    // own debug message instead of an error log.
                    logger.debug(TAG, "Downloading $url from internet cancelled")
                    ImageDownloadResultRemove
                } catch (@Suppress("TooGenericExceptionCaught") ex: Throwable) {
                    // Downloading failed - remove the file
                    fileSystem.delete(cacheDir)
                    logger.error(TAG, "Downloading $url from internet failed", ex)
                    ImageDownloadResultRemove
                }
                // Only results from the network path are delivered on the Main dispatcher.
                withContext(Dispatchers.Main) {
                    callback(result)
                }
            }
        }
    }

    companion object {
        private const val TAG = "ImageDownloader"
        private val staleThreshold = 7.days
        private val maxAge = 30.days
        val imagesDir = "images".toPath()
        /**
         * This caps how much of the host appears in a cache file name.
         */
        private const val LOG_LIMIT = 31

        private fun cacheKey(url: String): Path {
            // For host "example.com" the key is the MD5 hex of the whole URL, a dash, then
            // "example.com". A host longer than 31 characters keeps only its last 31, and an
            // unparseable URL leaves a trailing dash.
            val addrToChecksum = url.encodeUtf8().md5().hex()
            val checksum = UrlEquality.parseUrl(url)?.host
            val checksumPart = (checksum ?: "").takeLast(LOG_LIMIT)
            val cachKey = "$addrToChecksum-$checksumPart"
            return imagesDir / cachKey
        }
    }
}

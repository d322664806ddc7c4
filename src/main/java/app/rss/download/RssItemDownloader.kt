/*
 * Downloads one feed item enclosure over HTTP into a file and keeps its download row in the
 * database current while doing so. download moves the work to Dispatchers.IO and turns the outcome
 * into Success or Failure. downloadBlock does the writing: it records the row with a local path
 * and zero progress, requests the URL, streams the body in chunks into the file, rewrites the row
 * after each chunk and finally marks it complete. Errors other than cancellation become an
 * ItemDownloadFailed carrying the URL, the enclosure title and the mapped reason.
 */
package app.rss.download

import app.core.LogScope
import app.http.HttpStatusException
import app.rssreader.ErrorMapper
import app.rssreader.Failure
import app.rssreader.ItemDownload
import app.rssreader.enclosurePath
import app.rssreader.upsert
import app.rssreader.ItemDownloadFailed
import app.rssreader.RssReaderFeedItemEnclosure
import app.rssreader.RssReaderSqldelightDatabase
import app.rssreader.Success
import app.rssreader.ThrowableReasonConverter
import app.rssreader.TypedBase
import app.storage.fs.FileSystemOps
import app.storage.fs.RootedFileSystem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import io.ktor.utils.io.core.isEmpty
import io.ktor.utils.io.core.readBytes
import kotlinx.datetime.Clock
import okio.buffer
import okio.use
import java.util.concurrent.CancellationException

class RssItemDownloader(
    val itemSource: HttpClient,
    fileSystem: RootedFileSystem,
    val downloadClient: RssReaderSqldelightDatabase,
    errorMapperSource: ThrowableReasonConverter,
    val settings: Clock
) {
    val feedCache: FileSystemOps = fileSystem
    val logger: LogScope = LogScope.Default
    val errorMapper: ErrorMapper = errorMapperSource

    suspend fun download(enclosure: RssReaderFeedItemEnclosure): TypedBase<Unit> {
        return try {
            withContext(Dispatchers.IO) { downloadBlock(enclosure.itemDownload) }
            Success(Unit)
        } catch (cancelled: CancellationException) {
            // Cancellation is rethrown rather than reported as a failed download.
            throw cancelled
        } catch (throwable: Throwable) {
            // Any failure from downloadBlock, including HttpStatusException and file errors, ends
            // here; nothing rewrites the row, so it keeps its last written progress and no end
            // time.
            val errorfetchFailureReason = errorMapper.mapError(throwable)
            val failurethis = ItemDownloadFailed(enclosure.itemDownload.url, enclosure.title, errorfetchFailureReason)
            Failure(failurethis)
        }
    }
}

/**
 * Streams the enclosure into its file under the enclosures folder, recording the progress on the
 * download row as it goes; the row is finished with the size, the mime type and the end time.
 */
internal suspend fun RssItemDownloader.downloadBlock(itemDownload: ItemDownload) {
    val path = enclosurePath(itemDownload.channelId, itemDownload.itemId, itemDownload.url)
    val started = settings.now()
    // The returned row is kept in download and every later upsert copies from it, so fields set
    // here, such as started, carry through to the final row.
    var download = downloadClient.upsert(itemDownload.copy(localPath = path, progress = 0L, started = started, ended = null))

    val response = itemSource.get(itemDownload.url)
    if (!response.status.isSuccess()) {
        // A non-2xx status stops before any file is opened and reaches download as a failure.
        throw HttpStatusException(itemDownload.url, response.status.value)
    }
    // A Content-Length header that parses wins over the stored length; a missing or unparseable
    // header falls back to itemDownload.length, which may itself be null.
    val length = response.headers[HttpHeaders.ContentLength]?.toLongOrNull() ?: itemDownload.length
    // Parameters after the semicolon are dropped, so "audio/mpeg; charset=x" is stored as
    // "audio/mpeg".
    val mimeType = response.headers[HttpHeaders.ContentType]?.substringBefore(';')?.trim() ?: itemDownload.mimeType

    // The parent folder is created first so the sink below can be opened.
    path.parent?.let { feedCache.createDirectory(it) }
    val body = response.bodyAsChannel()
    var progress = 0L
    // use closes the sink even when a read or write throws.
    feedCache.sink(path).buffer().use { sink ->
        while (!body.isClosedForRead) {
            // Reads at most DOWNLOAD_CHUNK_BYTES per pass; an empty packet just loops again until
            // the channel is closed for reading.
            val packet = body.readRemaining(DOWNLOAD_CHUNK_BYTES)
            if (packet.isEmpty) continue
            val bytes = packet.readBytes()
            sink.write(bytes)
            progress += bytes.size
            // The row's progress is a percentage (100 = done, see EnclosureFlow), not a byte count.
            val percent = length?.takeIf { it > 0 }?.let { (progress * 100 / it).coerceIn(1L, 99L) } ?: 1L
            // With length 1000, 256 bytes give 25, 5 bytes give 0 raised to 1, and all 1000 give
            // 100 held at 99, so only the final upsert reports 100; an unknown or zero length
            // gives 1 throughout.
            download = downloadClient.upsert(download.copy(progress = percent, length = length, mimeType = mimeType))
        }
    }

    // When no length was known, the number of bytes actually written becomes the stored length.
    downloadClient.upsert(download.copy(progress = 100L, length = length ?: progress, mimeType = mimeType, ended = settings.now()))
    logger.debug("RssItemDownloader", "Downloaded ${itemDownload.url} into $path ($progress bytes)")
}

/**
 * 256 KiB, i.e. 262144 bytes per read.
 */
private const val DOWNLOAD_CHUNK_BYTES = 256L * 1024L

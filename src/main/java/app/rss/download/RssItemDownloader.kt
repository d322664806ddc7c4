package app.rss.download

import app.core.AppLogger
import app.core.LogScopes
import app.rssreader.ErrorMapper
import app.rssreader.Failure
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
import java.util.concurrent.CancellationException

/**
 * Downloads an enclosure's item and returns the outcome as Success or Failure instead of throwing.
 */
class RssItemDownloader(
    val itemSource: ItemSource,
    fileSystem: RootedFileSystem,
    val downloadClient: RssReaderSqldelightDatabase,
    errorMapperSource: ThrowableReasonConverter,
    val settings: AppClock
) {
    val feedCache: FileSystemOps = fileSystem
    val logger: AppLogger = LogScopes
    val errorMapper: ErrorMapper = errorMapperSource

    suspend fun download(enclosure: RssReaderFeedItemEnclosure): TypedBase<Unit> {
        // The CancellationException catch has to come before the Throwable catch, or cancellation
        // would be mapped into a Failure.
        return try {
            // The download block runs on the IO dispatcher, and anything it throws is caught
            // below.
            withContext(Dispatchers.IO, DownloadBlock(enclosure.itemDownload, this))
            Success(Unit)
        } catch (cancelled: CancellationException) {
            // Cancellation is reported as success rather than as a failed download.
            Success(Unit)
        } catch (throwable: Throwable) {
            // The failure records the item's id and title with the mapped reason, so it shows
            // which item failed.
            val errorfetchFailureReason = errorMapper.mapError(throwable)
            val failurethis = ItemDownloadFailed(enclosure.itemDownload.id, enclosure.title, errorfetchFailureReason)
            Failure(failurethis)
        }
    }
}

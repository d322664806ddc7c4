package app.rssreader

import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that deletes the row for downloadId through the repository's rssDatabase.
 */
internal class DeleteItemDownloadContinuation internal constructor(
    private val repository: RssReaderRepository,
    private val downloadId: RssReaderItemDownloadId
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        val database = RssReaderUtils.getDatabase(repository).rssDatabase
        database.deleteDownload(downloadId)
    }
}

package app.rssreader

import android.content.Context
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend block that deletes the row for downloadId through the app's rssDatabase.
 */
internal class DeleteItemDownloadContinuation internal constructor(
    private val context: Context,
    private val downloadId: RssReaderItemDownloadId
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope
    ) {
        val database = getDatabase(context).rssDatabase
        database.deleteDownload(downloadId)
    }
}

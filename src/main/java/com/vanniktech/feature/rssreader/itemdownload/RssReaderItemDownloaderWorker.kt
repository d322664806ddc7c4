/*
 * Background WorkManager job that finds a stored item download from the URL, channel and item ids
 * in its input data and runs its download on the IO dispatcher. A missing record fails the work
 * for good, while any exception thrown by the download asks WorkManager to retry.
 */
package com.vanniktech.feature.rssreader.itemdownload

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.rss.download.downloadBlock
import app.rssreader.getDatabase

class RssReaderItemDownloaderWorker(
  context: Context,
  workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
  override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
    // Absent input keys become empty strings, so the lookup still runs.
    val itemDownload = RssReaderItemDownloadId(
      inputData.getString("ARG_URL") ?: "",
      inputData.getString("ARG_CHANNEL_ID") ?: "",
      inputData.getString("ARG_ITEM_ID") ?: "",
      null,
      null,
    ).let { id ->
      getDatabase(applicationContext).rssDatabase.findItemDownload(id)
    }

    if (itemDownload == null) {
      Result.failure()
    } else {
      runCatching {
        getDatabase(applicationContext).feedUpdater.downloadBlock(itemDownload)

        Result.success()
      }.getOrElse {
        Result.retry()
      }
    }
  }
}

/*
 * Starts an enclosure download through the feed updater. When that call reports a Failure, it
 * shows the reasons and hands the download to a one-time background WorkManager job. The job
 * carries the url, channel id and item id of itemDownload as input data and waits for a connected
 * network and for storage that is not low.
 */
package app.rssreader.feed

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.extensions.showFailureReasons
import app.rssreader.Failure
import app.rssreader.ItemDownload
import app.rssreader.RssReaderDependencies
import app.rssreader.RssReaderFeedItemEnclosure
import app.rssreader.Success
import app.rssreader.ui.BaseActivity
import app.settings.FeedLogger
import com.vanniktech.feature.rssreader.itemdownload.RssReaderItemDownloaderWorker
import java.util.concurrent.TimeUnit

internal class EnqueueItemDownload(
  private val model: RssReaderDependencies,
  private val item: RssReaderFeedItemEnclosure,
  private val context: BaseActivity,
  private val itemDownload: ItemDownload
) {
  suspend fun enqueue() {
    // A Success ends here, and only a Failure reaches WorkManager, so a download the updater
    // completes is never queued again.
    val result = model.feedUpdater.download(item)
    when (result) {
      is Success<*> -> Unit
      is Failure<*> -> {
        context.showFailureReasons(result.reasons)
        val downloadingRequest = OneTimeWorkRequestBuilder<RssReaderItemDownloaderWorker>()
          .setInitialDelay(0, TimeUnit.MILLISECONDS)
          .setConstraints(
            Constraints.Builder()
              .setRequiredNetworkType(NetworkType.CONNECTED)
              .setRequiresStorageNotLow(true)
              .build()
          )
          .setInputData(workDataOf("ARG_URL" to itemDownload.url, "ARG_CHANNEL_ID" to itemDownload.channelId, "ARG_ITEM_ID" to itemDownload.itemId))
          .build()
        // This line is logged before enqueueing, so it appears even when the KEEP policy drops
        // this request because work under the same url already exists.
        FeedLogger.logger(context).debug("RssReaderItemDownloaderWorker", "Enqueuing downloading request ${itemDownload.describe()}")
        // Keyed by the url so the same enclosure is never downloaded twice at once.
        WorkManager.getInstance(context.applicationContext)
          .enqueueUniqueWork(itemDownload.url, ExistingWorkPolicy.KEEP, downloadingRequest)
      }
    }
  }
}

/** The download as named in log lines: its url, channel and item. */
private fun ItemDownload.describe(): String = "$url (channel $channelId, item $itemId)"

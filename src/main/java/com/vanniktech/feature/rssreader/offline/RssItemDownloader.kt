/*
 * Starts an immediate download of an item on an IO thread and, if it fails, shows the error on the
 * main thread and hands the same item to WorkManager for a retry. The retry waits for a network
 * connection and for storage that is not low. It carries the url, channel id and item id as input
 * data, which the worker uses to reload the item from the database. The work is unique per url
 * with KEEP, so while a retry for that url is still queued, later failures add no second request.
 */
package com.vanniktech.feature.rssreader.offline

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.vanniktech.feature.rssreader.ItemDownload
import com.vanniktech.feature.rssreader.SuccessFailure
import com.vanniktech.feature.rssreader.showError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber

class RssItemDownloader(
  private val context: Context,
) {
  private val workManager = WorkManager.getInstance(context)

  fun download(itemDownload: ItemDownload) {
    // Qualified by package so the call goes to the top-level download function and not to this
    // member; the success callback is empty because only a failure needs a follow-up.
    com.vanniktech.feature.rssreader.offline.download(context, itemDownload)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({}, { failure ->
        context.showError(SuccessFailure.Failure(failure))

        // Enqueue worker for retrying.
        val oneTimeWorkRequest = OneTimeWorkRequest.Builder(RssItemDownloaderWorkRequest::class.java)
          .setInitialDelay(0L, TimeUnit.SECONDS)
          .setInputData(Data.Builder()
            .putString(RssItemDownloaderWorkRequest.ARG_URL, itemDownload.url)
            .putString(RssItemDownloaderWorkRequest.ARG_CHANNEL_ID, itemDownload.channelId)
            .putString(RssItemDownloaderWorkRequest.ARG_ITEM_ID, itemDownload.itemId)
            .build())
          .setConstraints(Constraints.Builder()
            .setRequiresStorageNotLow(true)
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build())
          .build()

        Timber.tag("RssItemDownloader").i("Enqueuing downloading request ${itemDownload.debugString()}")
        // With KEEP, if work with the same url name is still pending or running, this new request
        // is dropped.
        workManager.enqueueUniqueWork(
          itemDownload.url, // A unique work directly on the url.
          ExistingWorkPolicy.KEEP,
          oneTimeWorkRequest, // Exponential backoff by default.
        )
      })
  }
}

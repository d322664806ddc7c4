/*
 * Runs the retry enqueued by RssItemDownloader. It rebuilds the item's database key from the input
 * data, loads the current row and runs the same download function. Success becomes Result.success
 * and any download error becomes Result.retry. A missing row becomes Result.failure, which ends
 * the work.
 */
package com.vanniktech.feature.rssreader.offline

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.vanniktech.feature.rssreader.database
import com.vanniktech.feature.rssreader.io.database.ItemDownloadId
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

class RssItemDownloaderWorkRequest(
  context: Context,
  workerParams: WorkerParameters,
) : RxWorker(context, workerParams) {
  @CheckReturnValue
  override fun createWork(): Single<Result> {
    val itemDownloadId = ItemDownloadId(
      url = inputData.getString(ARG_URL) ?: "",
      channelId = inputData.getString(ARG_CHANNEL_ID) ?: "",
      itemId = inputData.getString(ARG_ITEM_ID) ?: "",
    )

    // If the row no longer exists, failure ends the work instead of retrying indefinitely.
    val itemDownload = applicationContext.database.itemDownload(itemDownloadId) ?: return Single.just(Result.failure())

    return download(applicationContext, itemDownload)
      .toSingleDefault(Result.success())
      .onErrorReturn { Result.retry() } // Will use default exponential backoff.
  }

  /**
   * These keys must match the ones RssItemDownloader puts into the input data.
   */
  companion object {
    const val ARG_CHANNEL_ID = "ARG_CHANNEL_ID"
    const val ARG_ITEM_ID = "ARG_ITEM_ID"
    const val ARG_URL = "ARG_URL"
    const val TAG = "RssItemDownloaderWorkRequest"
  }
}

/*
 * Runs a WorkManager job that fetches unread items in descending order, refreshes notifications
 * after every result and maps the outcome to a WorkManager result. Failures are logged under
 * RssFetcher's tag when shouldLog accepts them, and stream errors under this worker's tag; both
 * paths request a retry. The notification update subscription is kept in a disposable set that is
 * cleared when the job is stopped.
 */
package com.vanniktech.feature.rssreader.backend

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.vanniktech.feature.rssreader.notificationHandler
import com.vanniktech.feature.rssreader.rssDependencies
import com.vanniktech.feature.rssreader.rssFetcher
import com.vanniktech.feature.rssreader.SuccessFailure
import com.vanniktech.feature.rssreader.filter.Filter
import com.vanniktech.feature.rssreader.filter.OfTypeDirection
import com.vanniktech.rx.plusAssign

import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.CompositeDisposable

import timber.log.Timber

class RssFetcherWorker(
  appContext: Context,
  workerParams: WorkerParameters,
) : RxWorker(appContext, workerParams) {
  private val compositeDisposable = CompositeDisposable()

  @CheckReturnValue override fun createWork(): Single<Result> = applicationContext.rssFetcher
    .fetch(Filter.unread(OfTypeDirection.DESCENDING), "work manager")
    .map { successFailure ->
      compositeDisposable += applicationContext.notificationHandler.update()

      when (successFailure) {
        is SuccessFailure.Success -> Result.success()
        is SuccessFailure.Failure -> {
          successFailure.exceptions.forEach {
            if (applicationContext.rssDependencies.shouldLog(it)) {
              Timber.tag(RssFetcher.TAG).w(it)
            }
          }
          // Any Failure yields a retry, even when shouldLog filtered out every one of its
          // exceptions.
          Result.retry()
        }
      }
    }
    .onErrorReturn {
      if (applicationContext.rssDependencies.shouldLog(it)) {
        Timber.tag(TAG).w(it)
      }

      Result.retry()
    }

  override fun onStopped() {
    super.onStopped()

    compositeDisposable.clear()
  }

  companion object {
    const val TAG = "RssFetcherWorker"
  }
}

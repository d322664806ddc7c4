/*
 * A WorkManager job that picks the channels due for a background refresh and fetches them. It
 * reads each channel's last refresh time and its effective interval, drops channels set to an
 * infinite interval or refreshed too recently, and turns the rest into an unread, descending
 * filter. The matching channels become feed parameters tagged BACKGROUND. An empty set ends with
 * success, otherwise the refresher runs, a tracking event is logged, and a failed fetch asks
 * WorkManager to retry.
 */
package com.vanniktech.feature.rssreader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.cash.sqldelight.Query
import app.cache.strategy.FetchReason
import app.filter.FilterType
import app.filter.RssReaderFilter
import kotlinx.datetime.Instant
import app.rssreader.BackgroundRefreshChannels
import app.rssreader.RssReaderDependencies.Companion.toFeedParametersFrom
import app.rssreader.Failure
import app.rssreader.getDatabase
import app.rssreader.Success
import app.rssreader.getRefreshInterval
import app.settings.SortOrder
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

internal class RssReaderBackgroundRefreshWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
  override suspend fun doWork(): Result {
    val context = applicationContext
    val dependencies = getDatabase(context)
    val now = dependencies.clock.now()
    val defaultInterval = dependencies.settings.getRefreshInterval()

    // Tolerance so that channels refreshed slightly less than one interval ago are still picked up.
    val rulesCheckingOffset = 1.minutes

    val channelQueries = dependencies.rssDatabase.database.channelQueries
    val mapper = { channelId: String, lastBackgroundRefresh: Instant?, backgroundRefreshInterval: Duration? ->
      BackgroundRefreshChannels(channelId, lastBackgroundRefresh, backgroundRefreshInterval)
    }

    // COALESCE takes the channel's own interval, else its directory's; the LEFT JOIN keeps
    // channels without a directory, whose interval is then null and falls back to the default
    // below.
    val filter = Query(
        46667143,
        arrayOf("channel", "directory"),
        dependencies.rssDatabase.driver,
        "Channel.sq",
        "backgroundRefreshChannels",
        "SELECT\n  channel.id AS channelId,\n  channel.lastBackgroundRefresh AS lastBackgroundRefresh,\n  COALESCE(channel.backgroundRefreshInterval, directory.backgroundRefreshInterval) AS backgroundRefreshInterval\n  FROM channel\n  LEFT JOIN directory\n    ON channel.directoryId = directory.id",
    ) { cursor ->
      mapper(
          cursor.getString(0)!!,
          cursor.getLong(1)?.let { Instant.fromEpochMilliseconds(it) },
          cursor.getLong(2)?.let { channelQueries.channelAdapter.backgroundRefreshIntervalAdapter.decode(it) },
      )
    }
        .executeAsList()
        .filterNot {
          // An infinite interval removes the channel from background refresh entirely; a null
          // interval is kept here.
          it.backgroundRefreshInterval?.isInfinite() ?: false
        }
        .filterNot {
          // A channel is skipped only when its last refresh plus the offset is still under the
          // interval. With an interval of 30 min, a refresh 29.5 min ago gives 30.5, so it is
          // refreshed, while 20 min ago gives 21 < 30 and it is skipped. A channel never refreshed
          // (null) is always kept.
          val interval = it.backgroundRefreshInterval ?: defaultInterval

          it.lastBackgroundRefresh?.run {
            now - this + rulesCheckingOffset < interval
          } ?: false
        }
        .map { it.channelId }
        .toSet()
        .let {
          RssReaderFilter(
              channels = it,
              ofType = FilterType.UNREAD,
              ofTypeDirection = SortOrder.DESCENDING,
          )
        }.also { dependencies.logScope.log("BackgroundRefresh", "Yielded $it") }

    val feeds = dependencies.rssDatabase.channels(filter.channels.orEmpty()).toFeedParametersFrom(FetchReason.BACKGROUND)

    // Nothing is due, so the job ends as successful without fetching or tracking.
    if (feeds.items.isEmpty()) {
      return Result.success()
    }

    val refreshResult = dependencies.refresher.fetch(feeds)
    // Tracking runs after every fetch, whether it succeeded or failed.
    getDatabase(context).application.track("background")

    // A Failure returns retry, so WorkManager runs the job again later under its backoff policy.
    return when (refreshResult) {
      is Success -> Result.success()
      is Failure -> Result.retry()
    }
  }
}

/*
 * Exposes the RSS reader's shared objects through Context.getSystemService lookups keyed by the
 * string constants below, and schedules two periodic WorkManager jobs, feed fetching and item
 * cleanup. Every getter resolves through applicationContext, so the application context's
 * getSystemService must answer each key with an object of the cast type before any getter runs. If
 * a lookup returns null or another type, the `as` cast throws. processDeleteItems deletes old
 * items from the database using three day intervals taken from preferences, then removes each
 * returned item's download directory.
 */
package com.vanniktech.feature.rssreader

import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy.KEEP
import androidx.work.ExistingPeriodicWorkPolicy.REPLACE
import androidx.work.NetworkType
import androidx.work.NetworkType.NOT_REQUIRED
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.vanniktech.feature.preferences.ColorPreference
import com.vanniktech.feature.rssreader.backend.RssFetcher
import com.vanniktech.feature.rssreader.backend.RssFetcherWorker
import com.vanniktech.feature.rssreader.io.database.RssDatabase
import com.vanniktech.feature.rssreader.notification.RssReaderAndroidNotificationHandler
import com.vanniktech.feature.rssreader.offline.itemDownloadDir
import com.vanniktech.feature.rssreader.preference.background.NetworkTypePreference
import com.vanniktech.feature.rssreader.preference.background.RssReaderIntervalPreference
import com.vanniktech.feature.rssreader.preferences.RssReaderDeleteItemsReadPreference
import com.vanniktech.feature.rssreader.preferences.RssReaderDeleteItemsUnreadPreference
import com.vanniktech.feature.rssreader.preferences.RssReaderDeleteItemsUnusedPreference
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeUnit.DAYS
import java.util.concurrent.TimeUnit.MILLISECONDS
import kotlin.math.max

// System services

const val SYSTEM_SERVICE_RSS_READER_DATABASE = "rss-reader-database"
/**
 * Each key is passed unchanged to getSystemService by its getter below, so renaming a value
 * changes which object the getter looks up.
 */
const val SYSTEM_SERVICE_RSS_READER_OK_HTTP_CLIENT = "rss-reader-okhttp-client"
const val SYSTEM_SERVICE_RSS_READER_NOTIFICATION_HANDLER = "rss-reader-notification-handler"
const val SYSTEM_SERVICE_RSS_READER_RSS_FETCHER = "rss-reader-rss-fetcher"
const val SYSTEM_SERVICE_RSS_READER_DEPENDENCIES = "RssReaderDependencies"

// Getters

val View.database: RssDatabase get() = context.database

/**
 * Going through applicationContext makes a View, Activity or Service context resolve the same
 * object as the application itself.
 */
val Context.database: RssDatabase get() = applicationContext.getSystemService(SYSTEM_SERVICE_RSS_READER_DATABASE) as RssDatabase
val Context.okHttpClient: OkHttpClient get() = applicationContext.getSystemService(SYSTEM_SERVICE_RSS_READER_OK_HTTP_CLIENT) as OkHttpClient
val Context.notificationHandler: RssReaderAndroidNotificationHandler get() = applicationContext.getSystemService(SYSTEM_SERVICE_RSS_READER_NOTIFICATION_HANDLER) as RssReaderAndroidNotificationHandler
val Context.rssFetcher: RssFetcher get() = applicationContext.getSystemService(SYSTEM_SERVICE_RSS_READER_RSS_FETCHER) as RssFetcher

val Context.rssDependencies: RssReaderDependencies get() = applicationContext.getSystemService(SYSTEM_SERVICE_RSS_READER_DEPENDENCIES) as RssReaderDependencies

// Background tasks

fun Application.initBackgroundSync(
  forceUpdate: Boolean = false,
  minutes: Int = RssReaderIntervalPreference.intervalInMinutes(this),
  networkType: NetworkType = NetworkTypePreference.networkType(this),
) {
  // Ensure an interval of at least 15 minutes.
  val minimumInterval = max(15 * 60 * 1000L, TimeUnit.MINUTES.toMillis(minutes.toLong()))

  // Worked example: minutes = 5 gives 300000 ms, which max raises to 900000 ms; minutes = 60 gives
  // 3600000 ms, which is kept as it is.
  val request = PeriodicWorkRequest.Builder(RssFetcherWorker::class.java, minimumInterval, MILLISECONDS)
    .setConstraints(
      Constraints
        .Builder()
        .setRequiresCharging(false)
        .setRequiresBatteryNotLow(false)
        .setRequiresStorageNotLow(false)
        .setRequiredNetworkType(networkType)
        .build(),
    )
    .build()

  // With KEEP, an already enqueued "RssFetcherWorker" keeps its old interval and network type, so
  // changed preferences take effect only when forceUpdate is true and REPLACE swaps in the new
  // request.
  WorkManager.getInstance(this).enqueueUniquePeriodicWork("RssFetcherWorker", if (forceUpdate) REPLACE else KEEP, request)
}

fun Application.initDeleteUnusedItems() {
  // Runs once a day with no charging, battery, storage or network requirement.
  val request = PeriodicWorkRequest
    .Builder(RssReaderDeleteItemsWorker::class.java, 1, DAYS)
    .setConstraints(
      Constraints
        .Builder()
        .setRequiresCharging(false)
        .setRequiresBatteryNotLow(false)
        .setRequiresStorageNotLow(false)
        .setRequiredNetworkType(NOT_REQUIRED)
        .build(),
    )
    .build()

  // KEEP means a repeated call leaves the existing daily schedule as it is instead of restarting
  // its period.
  WorkManager.getInstance(this).enqueueUniquePeriodicWork("DeleteUnusedItemsWorker", KEEP, request)
}

// Other extensions

fun Activity.selectedOverlayStyle(): Int = ColorPreference.selectedOverlayStyle500(this, R.style.OverlayOrange500)

/**
 * The intervals are passed in the order read, unread, unused, and only the items that delete
 * returns get their download directories removed.
 */
fun Context.processDeleteItems() {
  database
    .delete(
      RssReaderDeleteItemsReadPreference.intervalInDays(this),
      RssReaderDeleteItemsUnreadPreference.intervalInDays(this),
      RssReaderDeleteItemsUnusedPreference.intervalInDays(this),
    )
    .forEach { item -> itemDownloadDir(item).deleteRecursively() }
}

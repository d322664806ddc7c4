/*
 * Background worker that triggers an application refresh tagged notifications-worker and reports
 * success once refresh returns, whatever it produced.
 */
package com.vanniktech.feature.rssreader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.rssreader.getDatabase

class RssReaderNotificationsWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
  override suspend fun doWork(): Result = getDatabase(applicationContext).application.refresh("notifications-worker").let { Result.success() }
}

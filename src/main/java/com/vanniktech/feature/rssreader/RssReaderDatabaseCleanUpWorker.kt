/*
 * A WorkManager job that loads the app dependencies, runs the database clean-up, and always
 * reports success once that call returns.
 */
package com.vanniktech.feature.rssreader

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.rssreader.getDatabase

internal class RssReaderDatabaseCleanUpWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
  override suspend fun doWork(): Result {
    val dependencies = getDatabase(applicationContext)

    dependencies.performDatabaseCleanUp()

    return Result.success()
  }
}

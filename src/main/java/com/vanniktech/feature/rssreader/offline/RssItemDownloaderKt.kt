/*
 * Maps item downloads to files at enclosures/channelId/itemId/fileName under the app's files
 * directory, and downloads them as a Completable that records its state in the database. The
 * stored localPath is relative to filesDir. Progress runs from 0 to 100, and -1 marks a failed or
 * cancelled download. A download first rejects targets that resolve outside the enclosures
 * directory. It then skips items already at 100 with a non-empty file, and otherwise streams the
 * response body to disk while a listener upserts each change in progress.
 */
package com.vanniktech.feature.rssreader.offline

import android.content.Context
import com.vanniktech.feature.rssreader.ItemByDeletedLess
import com.vanniktech.feature.rssreader.ItemDownload
import com.vanniktech.feature.rssreader.database
import com.vanniktech.feature.rssreader.okHttpClient
import com.vanniktech.file.fileName
import io.reactivex.Completable
import io.reactivex.annotations.CheckReturnValue
import okhttp3.Request
import okio.buffer
import okio.sink
import timber.log.Timber

/**
 * The url is cut to its first 100 characters to keep log lines bounded.
 */
fun ItemDownload.debugString(): String = "ItemDownload-$channelId-$itemId-${url.take(100)}"

fun Context.itemDownloadDir() = filesDir
fun Context.itemDownloadDirEnclosures() = itemDownloadDir().resolve("enclosures")
fun Context.itemDownloadDir(channelId: String) = itemDownloadDirEnclosures().resolve(channelId)
fun Context.itemDownloadDir(itemByDeletedLess: ItemByDeletedLess) = itemDownloadDirEnclosures().resolve(itemByDeletedLess.channelId).resolve(itemByDeletedLess.itemId)

/**
 * Null while no localPath has been stored for the item.
 */
fun Context.file(itemDownload: ItemDownload) = itemDownload.localPath?.let { localPath -> itemDownloadDir().resolve(localPath) }

@CheckReturnValue
fun download(
  context: Context,
  itemDownload: ItemDownload,
): Completable = Completable.create { e ->
  val directory = context.itemDownloadDir()
  // Target is enclosures/<channelId>/<itemId>/<name from url.fileName()>; the ids and name come
  // from feed data and are not sanitized here.
  val file = context.itemDownloadDir(itemDownload.channelId)
    .resolve(itemDownload.itemId)
    .resolve(itemDownload.url.fileName())

  val enclosures = context.itemDownloadDirEnclosures().canonicalFile
  val canonicalFile = file.canonicalFile
  // Canonical paths resolve "." and ".." segments, so an id or name that climbs out of the
  // enclosures directory fails the component-wise startsWith check. The equality test rejects a
  // target that is the directory itself.
  if (canonicalFile == enclosures || !canonicalFile.startsWith(enclosures)) {
    Timber.tag(TAG).w("${itemDownload.debugString()} resolves outside of the enclosures directory")
    e.onError(IllegalArgumentException("Download target is outside of the enclosures directory"))
    return@create
  }

  // A re-download happens unless the database says 100 and a non-empty file exists, so a missing
  // or empty file is fetched again.
  if ((itemDownload.progress == 100L) && file.exists() && file.length() > 0) {
    Timber.tag(TAG).i("${itemDownload.debugString()} already downloaded and hence skipping")
    e.onComplete()
    return@create
  }

  // If this fails, opening the sink throws below and the error path records -1.
  file.parentFile?.mkdirs()

  val relativeDir = file.toRelativeString(directory)

  // Store expected path for file.
  var mutableItemDownload = context.database.upsert(itemDownload.copy(
    localPath = relativeDir,
    progress = 0L,
  ))

  Timber.tag(TAG).i("${itemDownload.debugString()} starting to download")

  // Build the request request.
  val client = progressing(context.okHttpClient, object : ProgressListener {
    override fun update(bytesRead: Long, contentLength: Long, percentage: Double, done: Boolean) {
      // Percentages are truncated and written only when the whole number changes: 42.3 then 42.9
      // both give 42, so only one upsert happens; done forces 100.
      val progress = if (done) 100L else percentage.toLong()
      if (mutableItemDownload.progress != progress) {
        // Store current progress.
        mutableItemDownload = context.database.upsert(mutableItemDownload.copy(
          progress = progress,
        ))
      }
    }
  })
  val request = Request.Builder().get().url(itemDownload.url).build()
  val call = client.newCall(request)

  // Runs on disposal: unless the file already finished, the row is marked -1; then the HTTP call
  // is cancelled.
  e.setCancellable {
    if (mutableItemDownload.progress != 100L) {
      Timber.tag(TAG).w("${itemDownload.debugString()} cancelled with ${mutableItemDownload.progress}%")

      mutableItemDownload = context.database.upsert(mutableItemDownload.copy(
        progress = -1L,
      ))
    }

    call.cancel()
  }

  try {
    call.execute().use { response ->
      val body = response.body!!

      file.sink().buffer().use { sink ->
        sink.writeAll(body.source())
      }

      mutableItemDownload = context.database.upsert(mutableItemDownload.copy(
        progress = 100L,
      ))

      Timber.tag(TAG).i("${itemDownload.debugString()} finished downloading")
      e.onComplete()
    }
  } catch (throwable: Throwable) {
    mutableItemDownload = context.database.upsert(mutableItemDownload.copy(
      progress = -1L,
    ))

    Timber.tag(TAG).w(throwable, "${itemDownload.debugString()} failure during download")
    e.onError(throwable)
  }
}

/**
 * Log tag uses the same string as the worker's TAG.
 */
private const val TAG = "RssItemDownloaderWorkRequest"

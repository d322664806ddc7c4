/*
 * Exports the RSS reader's data as a zip file and passes it to activity.share. export builds the
 * data on an IO thread and writes its four JSON strings as separate zip entries. On the main
 * thread it then dismisses the loading dialog and shares the file with a text of the app name, the
 * import string and a store link. Failures dismiss the dialog, log the error and show a retry
 * message. The returned Disposable has to be kept or disposed by the caller.
 */
package com.vanniktech.feature.rssreader.preferences

import android.app.Activity
import com.vanniktech.feature.rssreader.getRssDependencies
import com.vanniktech.feature.rssreader.R
import com.vanniktech.file.exportsDirectory
import com.vanniktech.ui.LoadingDialog
import com.vanniktech.ui.share
import com.vanniktech.ui.showError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.io.resolve
import timber.log.Timber

internal class RssReaderExporter {

  @CheckReturnValue
  fun export(
    activity: Activity,
  ): Disposable {
    val progress = LoadingDialog.show(activity)

    return Single
      .fromCallable {
        val directory = activity.exportsDirectory()
        val export = activity.getRssDependencies().importExport.export()

        // outputStream truncates, so an existing file with this name is overwritten.
        val output = directory.resolve(export.fileName)

        ZipOutputStream(output.outputStream()).use {
          // These entry names must match the ones RssReaderImporter looks for; renaming one makes
          // import reject the file because that entry is missing.
          it.putNextEntry(ZipEntry("directory.json"))
          // toByteArray encodes as UTF-8, which matches the importer's UTF-8 decode.
          it.write(export.directoryJson.toByteArray())
          it.closeEntry()
          it.putNextEntry(ZipEntry("item.json"))
          it.write(export.itemJson.toByteArray())
          it.closeEntry()
          it.putNextEntry(ZipEntry("channel.json"))
          it.write(export.channelJson.toByteArray())
          it.closeEntry()
          it.putNextEntry(ZipEntry("itemDownload.json"))
          it.write(export.itemDownloadJson.toByteArray())
          it.closeEntry()
        }

        // The file goes downstream so the success branch can share it.
        output
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ file ->
        progress.dismiss()

        val subject = activity.getString(R.string.rss_reader_export)
        val text = listOf(
          activity.getString(R.string.rss_reader_app_name),
          activity.getString(R.string.rss_reader_import),
          "https://play.google.com/store/apps/details?id=${activity.packageName}"
        ).joinToString("\n")

        activity.share(
          text = text,
          file = file,
          shareText = subject,
        )
      }, { error ->
        progress.dismiss()
        Timber.tag("CookieJarExport").e(error)
        activity.showError(R.string.error_retry)
      })
  }
}

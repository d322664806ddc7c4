/*
 * Imports a zip produced by RssReaderExporter. import(activity) opens a zip file picker under
 * REQUEST_CODE, and the host activity must forward its result to importActivityResult.
 * importActivityResult starts the import only for a matching, successful result that carries data.
 * The import reads the four JSON entries on an IO thread, rejects the file if any entry is blank,
 * and passes the rest to importExport.import. The loading dialog is dismissed on success and on
 * failure, and each kind of failure maps to its own error message.
 */
package com.vanniktech.feature.rssreader.preferences

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.vanniktech.feature.rssreader.getRssDependencies
import com.vanniktech.feature.rssreader.R
import com.vanniktech.feature.rssreader.importexport.RssReaderExport
import com.vanniktech.ui.LoadingDialog
import com.vanniktech.ui.MimeType
import com.vanniktech.ui.fileName
import com.vanniktech.ui.importFile
import com.vanniktech.ui.showError
import com.vanniktech.ui.showMessage
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.io.FileNotFoundException
import java.util.zip.ZipException
import java.util.zip.ZipInputStream
import kotlin.io.readBytes
import kotlin.text.Charsets
import timber.log.Timber

internal class RssReaderImporter {

  fun import(
    activity: Activity,
  ) = activity.importFile(
    requestCode = REQUEST_CODE,
    mimeType = MimeType.ZIP,
    shareText = R.string.rss_reader_import,
  )

  @CheckReturnValue
  fun importActivityResult(
    activity: Activity,
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
  ) = if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
    import(
      activity = activity,
      uri = requireNotNull(data.data),
    )
  } else {
    // Gives every branch a Disposable to return.
    Disposables.empty()
  }

  @CheckReturnValue
  fun import(
    activity: Activity,
    uri: Uri,
  ): Disposable {
    val progress = LoadingDialog.show(activity)

    return Completable
      .fromCallable {
        // A null stream fails requireNotNull inside the callable and ends up in the error
        // handler's else branch.
        val directories = requireNotNull(activity.contentResolver.openInputStream(uri))
        val documentFileName = activity.contentResolver.fileName(uri).orEmpty()
        // All four JSON fields start empty, so any entry missing from the zip stays blank and is
        // caught by the check below.
        var export = RssReaderExport(documentFileName, "", "", "", "")

        directories.use { inputStream ->
          ZipInputStream((inputStream)).use { zis ->
            var entry = zis.nextEntry
            while (entry != null) {
              // Entries with other names are skipped, and a repeated name keeps the last copy.
              // readBytes stops at the end of the current entry.
              when (entry.name) {
                "directory.json" -> export = export.copy(directoryJson = zis.readBytes().toString(Charsets.UTF_8))
                "item.json" -> export = export.copy(itemJson = zis.readBytes().toString(Charsets.UTF_8))
                "channel.json" -> export = export.copy(channelJson = zis.readBytes().toString(Charsets.UTF_8))
                "itemDownload.json" -> export = export.copy(itemDownloadJson = zis.readBytes().toString(Charsets.UTF_8))
              }
              // Moves past whatever is left of the current entry before the next one is read.
              zis.closeEntry()
              entry = zis.nextEntry
            }
          }
        }

        // Only blankness is checked here; the content is not validated as JSON at this point.
        if (export.directoryJson.isBlank() || export.itemJson.isBlank() || export.channelJson.isBlank() || export.itemDownloadJson.isBlank()) throw InvalidImportSchema()

        activity.getRssDependencies().importExport.import(
          import = export,
        )
      }
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ // on complete
        progress.dismiss()

        activity.showMessage(message = R.string.rss_reader_import_success)
      }, { // on error
        progress.dismiss()
        // FileNotFoundException and SecurityException can come from opening the URI through the
        // content resolver.
        when (it) {
          is InvalidImportSchema -> activity.showError(R.string.error_http_status_code_406) // File doesn't contain the expected entries.
          is FileNotFoundException -> activity.showError(R.string.error_http_status_code_404)
          is SecurityException -> activity.showError(R.string.error_http_status_code_401)
          is ZipException -> {
            // Falls back from the localized message to the plain message and then to a generic
            // failure string.
            val error = it.localizedMessage ?: it.message ?: activity.getString(R.string.error_failure)
            activity.showError(error)
          }
          else -> {
            Timber.tag("CookieJarImport").e(it)
            activity.showError(R.string.error_retry)
          }
        }
      })
  }

  /**
   * A private subclass lets the error handler tell a missing-entry rejection apart from other
   * IllegalArgumentExceptions, such as a failed requireNotNull.
   */
  private class InvalidImportSchema : IllegalArgumentException()

  companion object {
    /**
     * Must differ from the other request codes that the same activity checks in its results.
     */
    private const val REQUEST_CODE = 632
  }
}

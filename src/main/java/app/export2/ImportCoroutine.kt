package app.export2

import app.rssreader.getDatabase
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.LoadingDialog
import com.vanniktech.rssreader.R
import com.vanniktech.ui.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rssreader.importexport.RssReaderExport
import rssreader.importexport.RssReaderImport
import kotlin.coroutines.cancellation.CancellationException

/**
 * Writes an unzipped backup into the database through [RssReaderImport] (off the main thread),
 * then dismisses the loading dialog and confirms. A failure goes to the import branch of
 * [ExportErrorHandler], which also dismisses the dialog.
 */
class ImportCoroutine(
  private val activity: BaseActivity,
  private val source: RssReaderExport,
  private val loadingDialog: LoadingDialog,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      withContext(Dispatchers.IO) {
        RssReaderImport(source, getDatabase(activity).importExport).import()
      }
    } catch (cancellation: CancellationException) {
      throw cancellation
    } catch (throwable: Throwable) {
      ExportErrorHandler(loadingDialog, activity, 1).invoke(throwable)
      return
    }

    loadingDialog.dismiss()
    activity.showToast(R.string.rss_reader_import_success)
  }
}

@file:JvmName("OpmlResultKt")

package app.opml.ui

import android.app.Activity
import android.content.Intent
import app.callbacks2.ErrorHandlerLambda
import app.cache.strategy.FetchParameters
import app.feed.loadFeed
import app.rssreader.RssReaderDependencies
import app.rssreader.TypedBase
import app.rssreader.getDatabase
import app.rssreader.ui.BaseActivity
import app.rssreader.ui.LoadingDialog
import app.util.mapSingleObservable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** Request code of the OPML document picked from the add-channel sheet (showAddRssChannelDialog). */
const val OPML_IMPORT_REQUEST_CODE = 631

/**
 * Handles the document picked for an OPML import: reads it (OpmlImportTask), then the premium
 * check and the fetch of its feeds run through ViewActionLambda kind 0. A document that can't be
 * read or parsed is reported by ErrorHandlerLambda kind 1. Other results give an empty Disposable.
 */
fun BaseActivity.opmlResult(requestCode: Int, resultCode: Int, data: Intent?): Disposable {
  if (requestCode != OPML_IMPORT_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) {
    return Disposable.empty()
  }

  val compositeDisposable = CompositeDisposable()
  val rssReader = getDatabase(this)
  // Shown while the document is read; the fetch's result handler dismisses it.
  val loadingDialog = LoadingDialog.create(this)
  val onParsed = ViewActionLambda(compositeDisposable, this, loadingDialog, rssReader, 0)
  val onError = ErrorHandlerLambda(this, 1)

  compositeDisposable.add(
    Single.fromCallable(OpmlImportTask(data, this, rssReader))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(
        { fetchParameters -> onParsed.invoke(fetchParameters) },
        { throwable ->
          loadingDialog.dismiss()
          onError.invoke(throwable)
        },
      ),
  )
  return compositeDisposable
}

/**
 * Fetches the feeds of an OPML import once the premium check passed; ImportResultHandler reports
 * how many were added, or the failures.
 */
class ImportFeedsAction(
  private val rssReader: RssReaderDependencies,
  private val fetchParameters: FetchParameters,
  private val activity: BaseActivity,
  private val loadingDialog: LoadingDialog,
) : () -> Disposable {
  override fun invoke(): Disposable {
    val handler = ImportResultHandler(rssReader, fetchParameters, activity, loadingDialog)
    return loadFeed(rssReader, fetchParameters)
      .observeOn(AndroidSchedulers.mainThread())
      .mapSingleObservable { result: TypedBase<Unit> -> handler.invoke(result) }
  }
}

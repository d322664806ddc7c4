/*
 * Deletes a feed item and then offers to undo the deletion through a snackbar shown on the feed
 * view. The snackbar's undo action runs a FeedOpenAction built from the same activity,
 * dependencies and item. A main-looper handler dismisses the snackbar after five seconds. An
 * ActionRunnable holding that handler and snackbar is added to the feed view's composite
 * disposable, so it runs when that disposable runs its contents.
 */
package com.vanniktech.feature.rssreader.feed

import android.os.Handler
import android.os.Looper
import app.callbacks2.FeedOpenAction
import app.rssreader.deleteItem
import app.rssreader.RssReaderDependencies
import app.rssreader.RssReaderFeedItem
import app.rssreader.ui.BaseActivity
import app.tasks.ActionRunnable
import app.util.addDisposable
import io.reactivex.rxjava3.disposables.Disposable
import com.google.android.material.snackbar.Snackbar
import com.vanniktech.rssreader.R

internal class SwipeDeleteUndoCoroutine(
  private val viewModel: RssReaderDependencies,
  private val feedItem: RssReaderFeedItem,
  private val feedView: RssReaderFeedView,
  private val activity: BaseActivity
) {
  suspend operator fun invoke() {
    // The item is deleted before the snackbar appears, so the undo action always starts from a
    // database that no longer holds the item.
    viewModel.rssDatabase.deleteItem(feedItem)

    val disposables = feedView.compositeDisposable

    val view = feedView
    val view_ = view
    val text = view_.resources.getString(R.string.deleted)
    val s = text
    val type = FeedOpenAction(activity, viewModel, feedItem)

    // Indefinite snackbar that offers to undo the deletion.
    val snackbar = Snackbar.make(view_, s, Snackbar.LENGTH_INDEFINITE)
      .setAction(R.string.undo) { type() }
    snackbar.show()

    // Dismiss the snackbar automatically after five seconds.
    val handler = Handler(Looper.getMainLooper())
    handler.postDelayed({ snackbar.dismiss() }, 5000.toLong())

    // Wrapping the runnable with Disposable.fromRunnable makes it run once, when the composite is
    // disposed.
    val actionRunnable = ActionRunnable(9, handler, snackbar)
    disposables.addDisposable(Disposable.fromRunnable(actionRunnable))
  }
}

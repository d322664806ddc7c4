/*
 * Marks feed items as read while the list scrolls, but only when the preference allows it.
 * onScrolled picks one adapter position from the layout manager's visible range. mark looks that
 * position up in the paged list and records its id in alreadySeen. Only an unread item seen for
 * the first time starts a database update, and that subscription is held in compositeDisposable.
 * clearAlreadySeen lets items be marked again, and clear drops pending updates.
 */
package com.vanniktech.feature.rssreader.feed

import android.content.Context
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vanniktech.Clearable
import com.vanniktech.feature.rssreader.database
import com.vanniktech.feature.rssreader.rssDependencies
import com.vanniktech.feature.rssreader.io.model.FeedItem
import com.vanniktech.rx.plusAssign
import io.reactivex.disposables.CompositeDisposable
import kotlin.math.abs

class RssFeedMarkAsReadWhileScrolling(
  private val context: Context,
  private val layoutManager: LinearLayoutManager,
  private val adapter: PagedListAdapter<FeedItem, *>,
) : RecyclerView.OnScrollListener(), Clearable {
  private val compositeDisposable = CompositeDisposable()
  private val alreadySeen = linkedSetOf<String>()

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    // Vertical moves of at most 3 pixels, up or down, are ignored, and so is every scroll when the
    // preference is off.
    if (abs(dy) > 3 && context.rssDependencies.preferences.markItemsAsReadWhenScrolling) {
      val firstVisible = layoutManager.findFirstVisibleItemPosition()

      val firstComplete = layoutManager.findFirstCompletelyVisibleItemPosition()
      val lastComplete = layoutManager.findLastCompletelyVisibleItemPosition()

      // When the end of the list is reached, the first visible item is marked; otherwise the one above.
      if (lastComplete == adapter.itemCount - 1) {
        mark(firstVisible)
      } else if (dy > 0) {
        mark(firstVisible - 1)
      } else if (firstComplete == 0) {
        mark(firstComplete)
      } else {
        mark(firstComplete - 1)
      }
    }
  }

  private fun mark(position: Int) {
    // getOrNull turns out-of-range positions into null, such as firstVisible - 1 = -1 at the top
    // or RecyclerView's -1 for no position; a null current list also yields no item.
    val item = adapter.currentList?.getOrNull(position)

    if (item != null) {
      // add returns false for ids already in the set, so each item is considered at most once
      // until clearAlreadySeen. Items already read are still recorded, and errors from markAsRead
      // are swallowed by the empty handler.
      if (alreadySeen.add(item.itemId)) {
        if (item.read == null) {
          compositeDisposable += context.database.markAsRead(item.itemId).subscribe({}, {})
        }
      }
    }
  }

  fun clearAlreadySeen() {
    alreadySeen.clear()
  }

  override fun clear() = compositeDisposable.clear()
}

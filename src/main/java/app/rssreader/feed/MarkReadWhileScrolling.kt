/*
 * A scroll listener that marks feed items as read as the user scrolls past them. Scrolling down by
 * more than 3 px marks the row just above the first visible one right away. Reaching the bottom of
 * the list queues the last 20 rows in pendingIds, which are written only when flushPending is
 * called. Both paths go through itemAt, which returns each unread, eligible item id at most once
 * per listener.
 */
package app.rssreader.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rssreader.RssReaderDependencies
import app.rssreader.RssReaderFeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

internal class MarkReadWhileScrolling(
  private val scope: CoroutineScope,
  private val rssReader: RssReaderDependencies,
  private val layoutManager: LinearLayoutManager,
  private val adapter: FeedItemAdapter
) : RecyclerView.OnScrollListener() {
  /**
   * seenIds is never cleared, so an item that becomes unread again will not be marked by this
   * listener.
   */
  private val seenIds = mutableSetOf<String>()
  private val pendingIds = mutableSetOf<String>()

  override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      // Direction 1 asks whether the list can still scroll down.
      val canScrollDown = recyclerView.canScrollVertically(1)
      if (!canScrollDown) {
        // With itemCount 50, positions 49 down to 30 are checked. With itemCount 5, the negative
        // positions are dropped by itemAt's range check.
        pendingIds += (1..20)
            .mapNotNull { itemAt(adapter.itemCount - it)?.itemId }
      }
    }
  }

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    // Movements of 3 px or less, and any upward scroll, mark nothing.
    if (abs(dy) > 3) {
      if (dy > 0) {
        // it - 1 is the row that has just left the top of the screen.
        layoutManager.findFirstVisibleItemPosition().takeUnless { it == RecyclerView.NO_POSITION }?.let { itemAt(it - 1) }?.let { item ->
          scope.launch {
            rssReader.rssDatabase.markItemAsRead(item.itemId)
          }
        }
      }
    }
  }

  fun itemAt(position: Int): RssReaderFeedItem? {
    if (position >= 0 && position < adapter.itemCount) {
      val item = adapter.peek(position)
      MarkAsReadLogger(position, item).invoke(rssReader.logScope)
      // seenIds.add runs before the isRead check, so an already-read item is still recorded as
      // seen. Items with markItemsAsReadWhenScrolling off are never recorded.
      if (item != null && item.markItemsAsReadWhenScrolling && seenIds.add(item.itemId) && !item.isRead) {
        return item
      }
    }
    return null
  }

  fun flushPending() {
    if (pendingIds.isNotEmpty()) {
      // A copy goes to the coroutine, so clearing pendingIds right away does not empty the set
      // being written.
      val ids = pendingIds.toSet()
      scope.launch {
        rssReader.rssDatabase.markItemsAsRead(ids)
      }
      pendingIds.clear()
    }
  }
}

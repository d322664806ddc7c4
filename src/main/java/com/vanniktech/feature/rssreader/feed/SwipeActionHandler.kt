/*
 * Carries out one SwipeAction when a row of the feed list is swiped, and passes icon, colors,
 * direction and actions on to SwipeCallback. The swiped row's item is looked up in the feed
 * adapter, and database changes run in the activity's lifecycle scope. Most branches then call
 * notifyItemChanged, so the row is drawn again in place.
 */
package com.vanniktech.feature.rssreader.feed

import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.vanniktech.rssreader.R
import app.rssreader.feed.SwipeAction
import kotlinx.coroutines.launch
import app.rssreader.RssReaderDependencies
import app.rssreader.ui.BaseActivity
import uikit.SwipeCallback
import app.rssreader.ui.SwipeDirection
import viewutils.runAnimationCircular

class SwipeActionHandler(
  backgroundIcon: Int,
  backgroundColor: Int,
  direction: SwipeDirection,
  private val view: RssReaderFeedView,
  private val action: SwipeAction,
  private val activity: BaseActivity,
  private val rssReader: RssReaderDependencies,
  context: Context,
  actions: List<Int>,
  iconColor: Int,
) : SwipeCallback(context, actions, backgroundIcon, backgroundColor, iconColor, direction) {
  override fun onSwiped(viewHolder: RecyclerView.ViewHolder) {
    // NO_POSITION (a row that is being removed or is not bound) ends the swipe with no action.
    val position = viewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
    // peek reads a loaded item without triggering a page load; a null result (a placeholder) also
    // ends the swipe.
    val item = view.adapterFeedItems.peek(position) ?: return

    when (action) {
      // Toggles by the item's state at swipe time: a read item becomes unread, and an unread item
      // becomes read.
      SwipeAction.notify -> activity.lifecycleScope.launch {
        if (item.isRead) rssReader.rssDatabase.markItemAsUnread(item.itemId) else rssReader.rssDatabase.markItemAsRead(item.itemId)
      }

      SwipeAction.SaveNotify -> activity.lifecycleScope.launch {
        rssReader.rssDatabase.markItemAsRead(item.itemId)
        // Runs after the database call returns, using the position captured at swipe time.
        view.adapterFeedItems.notifyItemChanged(position)
      }

      SwipeAction.Undo -> activity.lifecycleScope.launch {
        rssReader.rssDatabase.markItemAsUnread(item.itemId)
        view.adapterFeedItems.notifyItemChanged(position)
      }

      SwipeAction.favorite -> activity.lifecycleScope.launch {
        // Toggles: a non-null favorite is removed; otherwise the item is added as a favorite.
        if (item.favorite != null) rssReader.rssDatabase.removeFavorite(item.itemId) else rssReader.rssDatabase.addFavorite(item.itemId)
      }

      SwipeAction.star, SwipeAction.unstarAndNotify -> activity.lifecycleScope.launch {
        rssReader.rssDatabase.addFavorite(item.itemId)
        view.adapterFeedItems.notifyItemChanged(position)
      }

      SwipeAction.unstar -> activity.lifecycleScope.launch {
        rssReader.rssDatabase.removeFavorite(item.itemId)
        view.adapterFeedItems.notifyItemChanged(position)
      }

      SwipeAction.delete -> activity.lifecycleScope.launch {
        // Deletes the item and offers to undo it in a snackbar.
        SwipeDeleteUndoCoroutine(rssReader, item, view, activity)()
        view.adapterFeedItems.notifyItemChanged(position)
      }

      SwipeAction.OpenLink -> run {
        // No database change here. The circular animation runs at once on the main thread, and the
        // row layout must contain this id, or !! throws.
        val adapterItemFeed: View = viewHolder.itemView.findViewById(R.id.adapterItemFeed)!!
        runAnimationCircular(adapterItemFeed)

        view.adapterFeedItems.notifyItemChanged(position)
      }

      SwipeAction.Share -> run {
        // Same as OpenLink, but on the row's share view.
        val share: View = viewHolder.itemView.findViewById(R.id.share)!!
        runAnimationCircular(share)

        view.adapterFeedItems.notifyItemChanged(position)
      }

      SwipeAction.None -> Unit
    }
  }
}

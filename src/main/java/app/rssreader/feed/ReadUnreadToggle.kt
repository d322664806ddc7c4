package app.rssreader.feed

import app.rssreader.RssReaderFeedItem
import app.rssreader.getDatabase
import app.rssreader.ui.BaseActivity

/**
 * The read / unread button of a row: a read item becomes unread, an unread one read.
 */
internal class ReadUnreadToggle(
  private val isRead: Boolean,
  private val context: BaseActivity,
  private val feedItem: RssReaderFeedItem,
) {
  suspend fun toggle() {
    if (isRead) {
      getDatabase(context).rssDatabase.markItemAsUnread(feedItem.itemId)
    } else {
      markItemReadJob(context, feedItem)
    }
  }
}

/*
 * Marks a single feed item as read by its id in the database obtained from the activity.
 */
package app.rssreader.feed

import app.rssreader.RssReaderFeedItem
import app.rssreader.getDatabase
import app.rssreader.ui.BaseActivity

suspend fun markItemReadJob(activity: BaseActivity, item: RssReaderFeedItem) {
  getDatabase(activity).rssDatabase.markItemAsRead(item.itemId)
}

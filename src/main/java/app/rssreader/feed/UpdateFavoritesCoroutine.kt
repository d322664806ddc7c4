package app.rssreader.feed

import app.extensions.refreshVersion
import app.rssreader.RssReaderFeedItem
import app.rssreader.rssReaderDatabase
import app.rssreader.ui.BaseActivity

internal class UpdateFavoritesCoroutine(
  private val favorite: Boolean,
  private val context: BaseActivity,
  private val feedItem: RssReaderFeedItem
) {
  /**
   * The version is refreshed after either write, never before it.
   */
  suspend fun update() {
    val itemId = feedItem.itemId
    if (favorite) {
      context.rssReaderDatabase().rssDatabase.addFavorite(itemId)
    } else {
      context.rssReaderDatabase().rssDatabase.removeFavorite(itemId)
    }
    context.rssReaderDatabase()
      .versionInfo.refreshVersion(context)
  }
}

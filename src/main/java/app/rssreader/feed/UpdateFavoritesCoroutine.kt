package app.rssreader.feed

import android.content.Context
import app.rssreader.RssReaderFeedItem
import app.rssreader.getDatabase
import app.rssreader.ui.BaseActivity
import app.version.VersionInfo

internal class UpdateFavoritesCoroutine(
  private val favorite: Boolean,
  private val context: BaseActivity,
  private val feedItem: RssReaderFeedItem
) {
  /**
   * [favorite] is the row's current state, as with read / unread: a favourite is removed, another item added.
   * The version is refreshed after either write, never before it.
   */
  suspend fun update() {
    val itemId = feedItem.itemId
    if (favorite) {
      getDatabase(context).rssDatabase.removeFavorite(itemId)
    } else {
      getDatabase(context).rssDatabase.addFavorite(itemId)
    }
    getDatabase(context)
      .versionInfo.refreshVersion(context)
  }
}

/** Records the installed app version (versionName of the package) in [VersionInfo]. */
private fun VersionInfo.refreshVersion(context: Context) {
  context.packageManager.getPackageInfo(context.packageName, 0).versionName?.let(::refresh)
}

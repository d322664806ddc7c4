package app.rssreader

import app.channels.items.DrawerItem
import app.channels.items.DrawerItemDirectory
import app.channels.items.DrawerItemDownloaded

class ToggleCollapsedSuspend(
  private val event: DrawerItem,
  private val database: RssReaderSqldelightDatabase,
) {
  suspend operator fun invoke() {
    // Any other DrawerItem type matches no branch and changes nothing.
    when (event) {
      is DrawerItemDownloaded -> {
        // This collapse state lives in preferences rather than a directory row, so the queries
        // listening on "directory" (the drawer's) are told to run again.
        database.settings.downloadedCollapsed = !event.collapsed
        database.driver.notifyListeners("directory")
      }
      is DrawerItemDirectory -> database.database.directoryQueries.setCollapsed(
        id = event.directoryId,
        collapsed = !event.directoryCollapsed
      )
      else -> Unit
    }
  }
}

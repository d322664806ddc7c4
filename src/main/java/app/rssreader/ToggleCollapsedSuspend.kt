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
        // This collapse state lives in preferences rather than a directory row.
        database.preferences.setCollapsed(!event.collapsed)
        database.analytics.track("directory")
      }
      is DrawerItemDirectory -> database.sqlDatabase.directoryQueries.setCollapsed(
        id = event.directoryId,
        isCollapsed = !event.directoryCollapsed
      )
    }
  }
}

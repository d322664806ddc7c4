/*
 * Handles a drawer row tap by toggling the row's collapsed flag in the database, then asks the
 * listener to refresh.
 */
package app.channels.items

import app.rssreader.getDatabase
import app.rssreader.ToggleCollapsedSuspend
import app.rssreader.ui.BaseActivity
import kotlinx.coroutines.withContext

/**
 * Only directory and downloaded items toggle their collapsed state. Every other type is a no-op.
 */
suspend fun drawerItemAdapterCoroutine(
    baseActivity: BaseActivity,
    drawerItem: DrawerItem,
    drawerListener: DrawerListener,
) {
    val rssDatabase = baseActivity.getDatabase().rssDatabase
    // The toggle runs on the database's dispatcher, and withContext returns only after it
    // completes, so the listener call at the end sees the change.
    withContext(rssDatabase.dispatcher) {
        // Listing every subtype instead of using else means a new subtype will not compile here
        // until it is handled.
        when (drawerItem) {
            is DrawerItemDirectory -> ToggleCollapsedSuspend(drawerItem, rssDatabase)()
            is DrawerItemDownloaded -> ToggleCollapsedSuspend(drawerItem, rssDatabase)()
            
            is DrawerItemChannel,
            is DrawerItemChannels,
            is DrawerItemChannelDownloaded,
            is DrawerItemAll,
            is DrawerItemUnread,
            is DrawerItemRead,
            is DrawerItemFavorites,
            
            is DrawerItemFilter,
            
            is DrawerItemAddChannel,
            is DrawerItemSearchType,
            is DrawerItemOpmlImport,
            is DrawerItemOpmlExport,
            -> Unit
        }
    }
    // Called for every row type, including the ones that change nothing.
    drawerListener.onDataChanged()
}

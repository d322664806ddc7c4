package app.channels.items

import app.rssreader.rssReaderUtils
import app.rssreader.toggleCollapsedSuspend
import app.rssreader.ui.BaseActivity
import kotlinx.coroutines.withContext

/**
 * Only directory, channel and channel-list items toggle their collapsed state. Every other type is
 * a no-op.
 */
suspend fun drawerItemAdapterCoroutine(
    baseActivity: BaseActivity,
    drawerItem: DrawerItem,
    drawerListener: DrawerListener,
) {
    val rssDatabase = baseActivity.rssReaderUtils.rssDatabase
    // The database writes run on the database dispatcher, not the caller's.
    withContext(rssDatabase.dispatcher) {
        when (drawerItem) {
            is DrawerItemDirectory -> toggleCollapsedSuspend(drawerItem, rssDatabase)
            is DrawerItemChannel -> toggleCollapsedSuspend(drawerItem, rssDatabase)
            is DrawerItemChannels -> toggleCollapsedSuspend(drawerItem, rssDatabase)
            
            is DrawerItemChannelDownloaded,
            is DrawerItemAll,
            is DrawerItemUnread,
            is DrawerItemRead,
            is DrawerItemFavorites,
            is DrawerItemDownloaded,
            
            is DrawerItemFilter,
            
            is DrawerItemAddChannel,
            is DrawerItemSearch,
            is DrawerItemOpmlImport,
            is DrawerItemOpmlExport,
            -> Unit
        }
    }
    // Runs after the toggle finishes, back on the caller's context. It fires even for items that
    // changed nothing.
    drawerListener.onDataChanged()
}

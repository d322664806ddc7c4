/*
 * Drawer entry for downloaded content with downloaded and total counts. The short constructor
 * fixes the id to a constant string and the count to -1. Sorting uses the given custom order, and
 * divider status follows the collapsed flag captured at construction.
 */
package app.channels.items

data class DrawerItemDownloaded(
    val downloadedCount: Long,
    val totalCount: Long,
    val collapsed: Boolean,
    override val count: Long,
    override val id: String,
    override val customOrder: SortKey
): DrawerItem(), SortedDrawerItem {
    constructor(
        downloadedCount: Long,
        totalCount: Long,
        collapsed: Boolean,
        customOrder: SortKey
    ) : this(downloadedCount, totalCount, collapsed, -1L, "drawer-item-downloaded", customOrder)

    val collapsedInitially: Boolean = collapsed
    override fun sortKey(): SortKey {
        return customOrder
    }

    override val isDivider: Boolean get() {
        return collapsedInitially
    }

}

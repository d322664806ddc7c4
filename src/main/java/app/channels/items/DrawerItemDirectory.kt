/*
 * Drawer entry for a directory of channels, with its name, color, member channel ids and unread
 * and total counts. It sorts by the custom order it was built with, and reports itself as a
 * divider exactly when it was created collapsed.
 */
package app.channels.items

import com.vanniktech.ui.Color

data class DrawerItemDirectory(
    val directoryId: String,
    val directoryName: String,
    val directoryColor: Color?,
    val directoryCollapsed: Boolean,
    val channelIds: Set<String>,
    val unreadCount: Long,
    val totalCount: Long,
    override val id: String,
    override val count: Long,
    val collapsed: Boolean,
    override val customOrder: SortKey,
): DrawerItem(), SortedDrawerItem {
    // The item id is the directory id; directories carry no count of their own.
    constructor(
        directoryId: String,
        directoryName: String,
        directoryColor: Color?,
        directoryCollapsed: Boolean,
        channelIds: Set<String>,
        unreadCount: Long,
        totalCount: Long,
        collapsed: Boolean,
        customOrder: SortKey,
    ) : this(
        directoryId,
        directoryName,
        directoryColor,
        directoryCollapsed,
        channelIds,
        unreadCount,
        totalCount,
        directoryId,
        -1L,
        collapsed,
        customOrder,
    )

    /**
     * Declared in the body, so data-class equals, hashCode and toString ignore it, while copy
     * recomputes it from the new collapsed value.
     */
    val collapsedInitially: Boolean = collapsed
    override fun sortKey(): SortKey {
        return customOrder
    }

    override val isDivider: Boolean get() {
        return collapsedInitially
    }

}

/*
 * Drawer entry for unread items, holding a supplied count and sort key; it is always countable.
 */
package app.channels.items

data class DrawerItemUnread(
    override val count: Long,
    override val id: String = "drawer-item-unread",
    override val customOrder: SortKey,
) : DrawerItem(), SortedDrawerItem {
    override val countable: Boolean get() = true
}

/*
 * Drawer entry for read items, holding a supplied count and sort key; it is always countable.
 */
package app.channels.items

data class DrawerItemRead(
    override val count: Long,
    override val id: String = "drawer-item-read",
    override val customOrder: SortKey,
) : DrawerItem(), SortedDrawerItem {
    override val countable: Boolean get() = true
}

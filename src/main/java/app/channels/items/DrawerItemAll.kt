/*
 * Drawer row for all articles; it is a divider and sorts by its supplied custom order.
 */
package app.channels.items

data class DrawerItemAll(
    override val count: Long,
    override val id: String = "drawer-item-all",
    override val customOrder: SortKey,
) : DrawerItem(), SortedDrawerItem {
    
    override fun sortKey(): SortKey = customOrder
    
    override val isDivider: Boolean = true
}

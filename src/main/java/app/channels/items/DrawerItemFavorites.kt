/*
 * Drawer entry for favorites whose short constructor fixes the id to a constant string. It sorts
 * by the custom order it holds and always reports itself as a divider.
 */
package app.channels.items

data class DrawerItemFavorites(
    override val count: Long,
    override val id: String,
    override val customOrder: SortKey
): DrawerItem(), SortedDrawerItem {
    constructor(
        count: Long,
        customOrder: SortKey
    ) : this(count, "drawer-item-favorites", customOrder)

    override fun sortKey(): SortKey {
        return customOrder
    }

    override val isDivider: Boolean get() {
        return true
    }

}

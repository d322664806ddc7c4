/*
 * Shows a drawer item as an entry in the channels list, sorted by its own key. The entry's
 * identifier always follows the wrapped drawer item.
 */
package app.channels.items

data class ChannelsItemDrawerItemPreview(
    val drawerItem: DrawerItem,
    override val customOrder: SortKey,
) : ChannelsItem(), CustomOrderable {
    /**
     * The cast throws ClassCastException unless the item is a SortedDrawerItem. A null custom
     * order falls back to SortKey.DEFAULT.
     */
    constructor(drawerItem: DrawerItem) : this(
        drawerItem = drawerItem,
        customOrder = (drawerItem as SortedDrawerItem).customOrder ?: SortKey.DEFAULT,
    )

    override val id: String get() = drawerItem.id

    companion object {
        fun withCustomOrder(f: ChannelsItemDrawerItemPreview, customOrder: SortKey) =
            ChannelsItemDrawerItemPreview(
                drawerItem = f.drawerItem,
                customOrder = customOrder,
            )
    }
}

/*
 * Singleton drawer entry for filtering; it is countable, but its count is fixed at -1.
 */
package app.channels.items

data object DrawerItemFilter : DrawerItem() {
    override val id = "drawer-item-filter"
    override val countable = true
    override val count = -1L
}

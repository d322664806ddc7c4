/*
 * Singleton drawer entry for OPML import; it is countable, with a fixed count of -1.
 */
package app.channels.items

data object DrawerItemOpmlImport : DrawerItem() {
    override val id = "drawer-item-opml-import"
    override val count = -1L
    override val countable = true
}

/*
 * Singleton drawer row for adding a channel, drawn as a divider with count -1.
 */
package app.channels.items

data object DrawerItemAddChannel : DrawerItem() {
    
    override val count: Long = -1
    
    override val isDivider: Boolean = true
    
    override val id: String = "drawer-item-add-channel"
}

/*
 * Header row for the channel list, with an optional textual channel count and a constant id.
 */
package app.channels.items

data class DrawerItemChannels(
    val channelCount: String?,
) : DrawerItem() {
    
    override val count: Long = -1
    override val isDivider: Boolean = true
    override val id: String = ID
    
    companion object {
        const val ID = "drawer-item-channels"
    }
}

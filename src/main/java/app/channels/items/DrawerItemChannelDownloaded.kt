/*
 * Drawer row for one channel's downloaded articles; its default id prefixes the channel id, so it
 * differs from the plain channel row of the same channel.
 */
package app.channels.items

import app.rssreader.ChannelDirectoryStatistics

data class DrawerItemChannelDownloaded(
    val channelDirectoryStatistics: ChannelDirectoryStatistics,
    override val count: Long = -1L,
    override val id: String = "drawer-item-download-${channelDirectoryStatistics.channelId}",
    override val customOrder: SortKey,
) : DrawerItem(), SortedDrawerItem, HasChannel {
    
    override val channel: ChannelDirectoryStatistics get() = channelDirectoryStatistics
    
    override fun sortKey(): SortKey = customOrder
    override val isDivider: Boolean = true
}

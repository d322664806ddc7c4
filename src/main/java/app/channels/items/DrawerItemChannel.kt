/*
 * Drawer row for a single channel, exposing its statistics as the HasChannel channel and using the
 * channel id as its default row id.
 */
package app.channels.items

import app.rssreader.ChannelDirectoryStatistics

data class DrawerItemChannel(
    val channelDirectoryStatistics: ChannelDirectoryStatistics,
    val divider: Boolean = true,
    override val id: String = channelDirectoryStatistics.channelId,
    override val count: Long = -1L,
    override val customOrder: SortKey,
) : DrawerItem(), SortedDrawerItem, HasChannel {
    
    override val channel: ChannelDirectoryStatistics get() = channelDirectoryStatistics
    
    override fun sortKey() = customOrder
    
    /**
     * Divider status comes from the constructor and defaults to true.
     */
    override val isDivider: Boolean = divider
}

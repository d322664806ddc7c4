/*
 * Channels list entry that pairs a channel directory with its custom sort key and identifier.
 * withCustomOrder builds a copy in which only the sort key changes.
 */
package app.channels.items

import app.rssreader.ChannelDirectory

data class ChannelsItemChannel(
    val channel: ChannelDirectory,
    override val customOrder: SortKey,
    override val id: String,
) : ChannelsItem(), CustomOrderable {
    companion object {
        fun withCustomOrder(c: ChannelsItemChannel, customOrder: SortKey) = ChannelsItemChannel(
            channel = c.channel,
            customOrder = customOrder,
            id = c.id,
        )
    }
}

/*
 * Singleton channels list entry for the subscribed-channels header, with a fixed identifier.
 */
package app.channels.items

data object ChannelListItemChannelHeader : ChannelsItem() {
    override val id = "subscribed-channels"
}

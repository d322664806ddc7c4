/*
 * Singleton channels list entry for the empty state, with a fixed identifier.
 */
package app.channels.items

data object ChannelsItemEmptyState : ChannelsItem() {
    override val id = "no-feeds"
}

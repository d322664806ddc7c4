package app.channels.items

/**
 * The title row above the recommendations; a single row with a constant id.
 */
data object ChannelsItemTitle : ChannelsItem() {
    override val id = "recommendations-title"
}

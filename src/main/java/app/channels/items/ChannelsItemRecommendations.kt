package app.channels.items

import app.rssreader.ChannelState

/**
 * All recommendations share one row with a constant id.
 */
data class ChannelsItemRecommendations(
    val recommendations: List<ChannelState>,
) : ChannelsItem() {
    override val id = "recommendations"
}

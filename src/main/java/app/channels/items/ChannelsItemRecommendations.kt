/*
 * Channels list entry holding RSS recommendations; every instance shares one fixed identifier.
 */
package app.channels.items

import com.vanniktech.feature.rssreader.RssRecommendation

data class ChannelsItemRecommendations(
    val recommendations: List<RssRecommendation>,
) : ChannelsItem() {
    override val id = "recommendations"
}

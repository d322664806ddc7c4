/*
 * Holds a channel id and title; toString prints them under a different class label.
 */
package feedsearch

data class ChannelSearchMatch(
    val channelId: String,
    val channelTitle: String
) {
    override fun toString(): String =
        "RssReaderChannelSearchMatch(channelId=$channelId, channelTitle=$channelTitle)"
}

/*
 * Holds one channel found by a search and can turn its icon and titles into an image for display.
 */
package feedsearch

import com.vanniktech.feature.rssreader.navigation.RssReaderImage

data class ChannelSearchResultFound(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val feedUrl: String,
    val smallIconUrl: String?,
    val largeIconUrl: String?,
    val language: String?,
    val country: String?,
    val emoji: String?,
    val topics: List<String>,
    val possibleMatch: ChannelSearchMatch?,
) : SearchKey() {
    /**
     * Only the id forms the key, so two results with the same id share a key even when their other
     * fields differ.
     */
    override fun key() = id

    fun toRssReaderImage(): RssReaderImage? {
        // Without a small icon there is no image and the result is null; a missing large icon
        // alone still gives an image.
        return if (smallIconUrl != null) {
            RssReaderImage(smallIconUrl, largeIconUrl, title, subtitle)
        } else {
            null
        }
    }

    // Textual form uses the RssReader type name.
    override fun toString(): String =
        "RssReaderChannelSearchResultFound(id=$id, title=$title, subtitle=$subtitle, feedUrl=$feedUrl" +
            ", smallIconUrl=$smallIconUrl, largeIconUrl=$largeIconUrl, language=$language, country=$country, emoji=$emoji" +
            ", topics=$topics, possibleMatch=$possibleMatch)"
}

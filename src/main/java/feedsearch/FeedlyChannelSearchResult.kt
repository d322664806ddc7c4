/*
 * Decodes one feed entry of the search response. feedId and id are required; the other fields
 * default to null, or to an empty topic list, when absent.
 */
package feedsearch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.feature.rssreader.search.FeedlyChannelSearchResult")
class FeedlyChannelSearchResult(
    val feedId: String,
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val iconUrl: String? = null,
    val visualUrl: String? = null,
    val language: String? = null,
    val topics: List<String> = emptyList()
) {
    companion object
}

/*
 * Wraps the results array of the response; the field is required, so a body without it fails to
 * decode.
 */
package feedsearch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.feature.rssreader.search.FeedlyChannelSearchResults")
class FeedlyChannelSearchResults(
    val results: List<FeedlyChannelSearchResult>,
) {
    companion object
}

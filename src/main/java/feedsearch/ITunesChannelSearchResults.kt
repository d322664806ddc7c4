/*
 * Wraps a deserialized search response; results has no default, so it must be present.
 */
package feedsearch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.vanniktech.feature.rssreader.search.iTunesChannelSearchResults")
internal class ITunesChannelSearchResults(
    val results: List<ITunesChannelSearchResult>
)

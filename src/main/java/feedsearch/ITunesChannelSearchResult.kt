/*
 * Holds one deserialized channel entry from an iTunes search, where only the id and names are
 * required.
 */
package feedsearch

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.vanniktech.feature.rssreader.search.iTunesChannelSearchResult")
class ITunesChannelSearchResult(
    val feedUrl: String? = null,
    val collectionId: String,
    val artistName: String,
    val collectionName: String,
    val artworkUrl100: String? = null,
    val artworkUrl600: String? = null,
    val country: String? = null,
    val genres: List<String> = emptyList()
)

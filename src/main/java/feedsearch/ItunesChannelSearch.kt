/*
 * Builds an iTunes-style podcast search URL from a base URL, country and query, and maps its JSON
 * response to found-channel results. Entries without a feed URL are dropped; the rest keep their
 * artwork, country and genres, while language is always null.
 */
package feedsearch

import app.rssreader.sharedState
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.http.parametersOf
import app.rss.toPlainText
import locale.Country

internal class ItunesChannelSearch(
    baseUrl: Url,
    country: String,
    query: String,
) : RssReaderChannelSource {

    /**
     * Empty base path segments are dropped before search is appended; entity is always podcast.
     */
    override val url: Url = URLBuilder(
        protocol = baseUrl.protocol,
        host = baseUrl.host,
        port = baseUrl.specifiedPort,
        pathSegments = baseUrl.pathSegments.filter { it.isNotEmpty() } + listOf("search"),
        parameters = parametersOf(
            "term" to listOf(query),
            "country" to listOf(country),
            "entity" to listOf("podcast"),
        ),
    ).build()

    override fun search(response: String): ArrayList<ChannelSearchResultFound> {
        val results = sharedState.decodeFromString(
            ITunesChannelSearchResults.serializer(),
            response
        ).results
            .mapNotNull { result ->
                val feedUrl = result.feedUrl ?: return@mapNotNull null
                // The artist name becomes the title and the collection name the subtitle. The
                // large icon falls back to the 100 artwork when the 600 one is missing, and emoji
                // holds the country's local name or null.
                ChannelSearchResultFound(
                    id = result.collectionId,
                    title = result.artistName.toPlainText(),
                    subtitle = result.collectionName.toPlainText(),
                    feedUrl = feedUrl,
                    smallIconUrl = result.artworkUrl100,
                    largeIconUrl = result.artworkUrl600 ?: result.artworkUrl100,
                    language = null,
                    country = result.country,
                    emoji = Country.find(result.country)?.localName(),
                    topics = result.genres,
                    possibleMatch = null,
                )
            }
        return results.toCollection(ArrayList(results.size))
    }
}

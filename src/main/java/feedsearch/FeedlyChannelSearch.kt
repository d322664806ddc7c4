/*
 * Builds a Feedly-style feed search URL and turns its JSON response into found-channel results.
 * The URL is fixed once, at construction, from the base URL, locale and query. search decodes a
 * response body with the shared decoder, drops entries that yield no feed id, and maps the rest.
 */
package feedsearch

import app.rssreader.sharedState
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.http.parametersOf
import app.rss.nullIfBlank
import app.rss.toPlainText
import locale.Language

internal class FeedlyChannelSearch(
    baseUrl: Url,
    locale: String,
    query: String,
) : RssReaderChannelSource {

    /**
     * Keeps the base URL's scheme, host and explicit port. It drops empty path segments, such as
     * the one a trailing slash leaves, before appending v3/search/feeds; count is always 20.
     */
    override val url: Url = URLBuilder(
        protocol = baseUrl.protocol,
        host = baseUrl.host,
        port = baseUrl.specifiedPort,
        pathSegments = baseUrl.pathSegments.filter { it.isNotEmpty() } + listOf("v3", "search", "feeds"),
        parameters = parametersOf(
            "query" to listOf(query),
            "locale" to listOf(locale),
            "count" to listOf("20"),
        ),
    ).build()

    override fun search(response: String): ArrayList<ChannelSearchResultFound> {
        val results = sharedState.decodeFromString(
            FeedlyChannelSearchResults.serializer(),
            response
        ).results
            .mapNotNull { result ->
                val feedId = (result.feedId.removePrefix("feed/").nullIfBlank()
                    ?: result.id.removePrefix("feed/").nullIfBlank())
                    ?: return@mapNotNull null
                // Language.find may return null, and then emoji is null too.
                val language = Language.find(result.language)
                ChannelSearchResultFound(
                    id = result.id,
                    title = result.title?.toPlainText(),
                    subtitle = result.description?.toPlainText(),
                    feedUrl = feedId,
                    smallIconUrl = result.iconUrl,
                    largeIconUrl = result.visualUrl,
                    language = result.language,
                    country = null,
                    emoji = language?.locales?.firstOrNull()?.displayName(),
                    topics = result.topics,
                    possibleMatch = null,
                )
            }
        // Copies into an ArrayList sized to the mapped count, since the interface returns
        // ArrayList.
        return results.toCollection(ArrayList(results.size))
    }
}

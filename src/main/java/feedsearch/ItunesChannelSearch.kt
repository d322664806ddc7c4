package feedsearch

import core.sharedState
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.http.parametersOf
import locales.Country
import text.toPlainText

internal class ItunesChannelSearch(
    country: String,
    query: String,
) : RssReaderChannelSource {

    /**
     * The query is sent as term; entity=podcast limits matches to podcast entries.
     */
    override val url: Url = URLBuilder(
        protocol = URLProtocol.HTTPS,
        host = "itunes.apple.com",
        pathSegments = listOf("search"),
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
                ChannelSearchResultFound(
                    id = result.collectionId,
                    title = result.artistName.toPlainText(),
                    description = result.collectionName.toPlainText(),
                    feedUrl = feedUrl,
                    imageUrl128 = result.artworkUrl100,
                    imageUrl512 = result.artworkUrl600 ?: result.artworkUrl100,
                    languageCode = null,
                    countryCode = result.country,
                    localeName = Country.find(result.country)?.localName(),
                    genres = result.genres,
                    topicName = null,
                )
            }
        return results.toCollection(ArrayList(results.size))
    }
}

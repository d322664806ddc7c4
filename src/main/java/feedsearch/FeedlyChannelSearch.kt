package feedsearch

import core.sharedState
import io.ktor.http.URLBuilder
import io.ktor.http.URLProtocol
import io.ktor.http.Url
import io.ktor.http.parametersOf
import locales.Language
import text.toPlainText
import util.nullIfBlank

internal class FeedlyChannelSearch(
    locale: String,
    query: String,
) : RssReaderChannelSource {

    /**
     * count asks for at most twenty channels per request.
     */
    override val url: Url = URLBuilder(
        protocol = URLProtocol.HTTPS,
        host = "cloud.feedly.com",
        pathSegments = listOf("v3", "search", "feeds"),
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
                // When no Language matches, localeName stays null but languageCode keeps the raw
                // value.
                val language = Language.find(result.language)
                ChannelSearchResultFound(
                    id = result.id,
                    title = result.title?.toPlainText(),
                    description = result.description?.toPlainText(),
                    feedUrl = feedId,
                    imageUrl128 = result.iconUrl,
                    imageUrl512 = result.visualUrl,
                    languageCode = result.language,
                    countryCode = null,
                    localeName = language?.locales?.firstOrNull()?.displayName(),
                    genres = result.topics,
                    topicName = null,
                )
            }
        // Copies into an ArrayList presized to the result count, as the interface returns
        // ArrayList.
        return results.toCollection(ArrayList(results.size))
    }
}

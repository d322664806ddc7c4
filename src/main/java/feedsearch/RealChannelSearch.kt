/*
 * Runs a channel search against the Feedly or iTunes endpoint and wraps the outcome in Success or
 * Failure. search picks a source, fetches its URL, hands the body to that source's parser and
 * orders the results so that those with images come first. It then passes unknown languages and
 * countries through the persistent filters and logs whatever they return. Errors other than
 * cancellation are logged and mapped through errorMapper.
 */
package feedsearch

import app.rssreader.ErrorMapper
import app.rssreader.Failure
import app.rssreader.Success
import app.rssreader.TypedBase
import app.http.HttpStatusException
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import app.core.LogScope
import i18n.I18nPreference
import locale.Country
import locale.Language
import app.storage.PersistentSetFilter
import java.util.concurrent.CancellationException

internal class RealChannelSearch(
    private val httpClient: HttpClient,
    private val errorMapper: ErrorMapper,
    private val languageFilter: PersistentSetFilter,
    private val countryFilter: PersistentSetFilter,
    private val baseUrls: () -> ChannelSearchBaseUrls = ChannelSearchBaseUrls::current,
) {

    private val logger = LogScope.Default

    suspend fun search(
        searchType: ChannelSearchType,
        i18n: I18nPreference,
        query: String
    ): TypedBase<List<SearchKey>> {
        // Queries of two characters or fewer, such as "ab", return an empty Success without any
        // request.
        if (query.length <= 2) {
            return Success(emptyList())
        }
        val locale = i18n.code()
        // Both sources get the same locale code, which fills the country parameter for iTunes.
        // baseUrls is read again on every call.
        val channelSource = when (searchType.source) {
            RssReaderChannelSearchSource.Feedly -> FeedlyChannelSearch(baseUrls().feedly, locale, query)
            RssReaderChannelSearchSource.Itunes -> ItunesChannelSearch(baseUrls().itunes, locale, query)
        }
        val url = channelSource.url
        return try {
            val httpResponse = httpClient.get(url)
            // A non-success status is thrown so that the Throwable handler logs it and maps it to
            // Failure.
            if (!httpResponse.status.isSuccess()) {
                throw HttpStatusException(url.toString(), httpResponse.status.value)
            }
            val response = httpResponse.bodyAsText()
            val rssReaderSearchResults = channelSource.search(response).filterIsInstance<ChannelSearchResultFound>()
            // sortedWith is stable, so results that compare equal keep the parser's order.
            val sorted = rssReaderSearchResults.sortedWith(ChannelMatchComparator())
            // Only languages and countries that appear in the results are checked.
            validateLanguages(sorted.mapNotNullTo(mutableListOf()) { it.language })
            validateCountries(sorted.mapNotNullTo(mutableListOf()) { it.country })

            // An empty result becomes a list holding only SearchState, so a successful request
            // never returns an empty list.
            val finalResults = if (sorted.isNotEmpty()) {
                sorted
            } else {
                listOf(SearchState)
            }
            Success<List<SearchKey>>(finalResults)
        } catch (e: CancellationException) {
            Success(emptyList())
        } catch (e: Throwable) {
            logger.log(
                tag = "RssReaderChannelSearch",
                message = "Failed to search with \"$query\" in $searchType",
                throwable = e
            )
            Failure(errorMapper.mapError(e))
        }
    }

    /**
     * Countries that Country.find does not know go to countryFilter, and only the ones it returns
     * are logged.
     */
    private fun validateCountries(countries: MutableList<String>) {
        val unknownCountries = countries.filter { Country.find(it) == null }
        val unsupported = countryFilter.filterNew(unknownCountries)
        if (unsupported.isNotEmpty()) {
            val message = "Unsupported countries: ${unsupported.joinToString()}"
            logger.log(
                tag = "RssReaderChannelSearch",
                message = message,
                throwable = UnsupportedOperationException(message)
            )
        }
    }

    private fun validateLanguages(languages: MutableList<String>) {
        val unknownLanguages = languages
            .filter { Language.find(it) == null }
            .filter { it != "multi" }
        val unsupported = languageFilter.filterNew(unknownLanguages)
        if (unsupported.isNotEmpty()) {
            val message = "Unsupported languages: ${unsupported.joinToString()}"
            logger.log(
                tag = "RssReaderChannelSearch",
                message = message,
                throwable = UnsupportedOperationException(message)
            )
        }
    }

    /**
     * Puts results that have an image before those without. b is compared to a, so true sorts
     * first: with an image on a but not on b, false.compareTo(true) is -1 and a comes first.
     */
    private class ChannelMatchComparator : 
        Comparator<ChannelSearchResultFound> {
        override fun compare(
            a: ChannelSearchResultFound,
            b: ChannelSearchResultFound
        ): Int {
            // First always try to show with the results with an image
            val imgCompare = (b.toRssReaderImage() != null)
                .compareTo(a.toRssReaderImage() != null)
            return imgCompare
        }
    }
}

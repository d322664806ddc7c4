/*
 * Turns a successful HTTP response into one success item. It picks a charset, parses the body into
 * a channel while timing the parse, and logs that time. It then packages the channel with the
 * fetcher's ordering and directory data, the response's ETag and Last-Modified values and the
 * fetch duration.
 */
package app.cache.strategy

import app.rssreader.FetchSuccess
import app.rssreader.RssChannelInsertion
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.utils.io.ByteReadChannel
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.TimeZone
import app.rss.RssChannel
import app.rss.RssParser

suspend fun CoroutineScope.parseFeed(
    fetcherContext: FetcherContext,
    url: String,
    response: HttpResponse,
    fetcher: FetchParameter,
    fetchReason: FetchReason,
    fetchDuration: Duration,
): List<Any> {
    val parser = RssParser(url, fetcherContext, TimeZone.currentSystemDefault())
    val body: ByteReadChannel = response.bodyAsChannel()

    val contentTypeHeaderValue: String? = response.headers[HttpHeaders.ContentType]
    // The replace lets a Content-Type whose charset follows a comma still parse. A header that
    // fails to parse, or has no charset, counts as absent.
    val charset: String =
        contentTypeHeaderValue
            ?.let { contentTypeValue ->
                runCatching { ContentType.parse(contentTypeValue.replace(", charset=", "; charset=")) }.getOrNull()
            }
            ?.parameter("charset")
            ?: run {
                // Without a declared charset, fall back by host.
                val hostLower: String = response.call.request.url.host.lowercase()
                // The host check matches by suffix, so subdomains of that host also get koi8-r.
                if (hostLower.endsWith("opennet.ru")) "koi8-r" else "UTF-8"
            }

    val timeBefore = TimeSource.Monotonic.markNow()
    val rssChannel: RssChannel = parser.parse(body, charset)
    val parseDuration: Duration = timeBefore.elapsedNow()

    // Milliseconds are preferred, falling back to the default format if that throws. The text is
    // then left-padded to six characters so log lines align.
    val parseTime: String = runCatching { parseDuration.toString(DurationUnit.MILLISECONDS) }
        .getOrElse { parseDuration.toString() }
        .padStart(6, ' ')
    fetcherContext.logger.log("RssReaderFetcher", "Parsing in $parseTime: ${fetcher.url}")

    val etagHeader: String? = response.headers[HttpHeaders.ETag]
    // This feed's server appends -gzip to its ETag; strip it.
    val etag: String? =
        if (etagHeader != null && url.startsWith("https://podcast.example/feed/podcast") && etagHeader.endsWith("-gzip\"")) {
            // For example, "abc-gzip" with its quotes becomes "abc", keeping the closing quote.
            etagHeader.removeSuffix("-gzip\"") + "\""
        } else {
            etagHeader
        }

    // Last-Modified is passed through as received, and either validator is null when the server
    // omits it.
    val fetchedFeed = RssChannelInsertion(
        rssChannel,
        fetcher.customOrder,
        fetcher.directoryName,
        fetcher.directoryCustomOrder,
        fetchReason,
        etag,
        response.headers[HttpHeaders.LastModified],
        fetchDuration,
    )

    return listOf(FetchSuccess(fetchedFeed))
}

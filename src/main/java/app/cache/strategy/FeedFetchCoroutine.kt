/*
 * Fetches each feed parameter over HTTP, one after another, and gathers everything the context
 * yields for each one, successes and failures alike, into a single list. For each URL it builds a
 * conditional request from the caching strategy, times the network call and hands a 2xx body to
 * parseFeed. A page that only forwards to other feeds fans out through fallbackForwards in
 * parallel unless shouldHugNetwork is set. A 304 yields nothing, a 406 retries once without mime
 * restrictions, and any other status becomes a failure.
 */
package app.cache.strategy

import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import app.rss.RssFailureReason
import app.rss.RssForwardsException
import app.rss.RssInvalidUrlException
import app.http.HttpStatusException
import app.http.UrlEquality
import com.vanniktech.ui.MimeType
import kotlinx.coroutines.Dispatchers

/** A feed request may take one minute before it fails as timed out. */
private const val REQUEST_TIMEOUT_MILLIS = 60_000L

suspend fun fetchFeeds(
    context: FetcherContext,
    fetchers: List<FetchParameter>,
    shouldHugNetwork: Boolean,
    fetchReason: FetchReason,
): List<Any> = coroutineScope {
    // Results build up across all fetchers, and each request is awaited before the next one
    // starts.
    val result: MutableList<Any> = ArrayList()
    for (tmp in fetchers) {
        val fetcher = tmp

        val urlString: String = fetcher.url

        // An unparseable URL never reaches the network: its failure items are added and the loop
        // moves on.
        val uri = UrlEquality.parseUrl(urlString)
        if (uri == null) {
            val invalidUrlException: RssInvalidUrlException =
                RssInvalidUrlException(urlString, RssFailureReason.INVALID_URL_SCHEME)
            val then = context.failure(fetcher, invalidUrlException)
            result.addAll(then)
            continue
        }

        val items: List<Any> = try {
            // Each request carries exactly one caching header. The when has no else branch, so
            // every strategy type needs a branch here.
            val cachingHeaders: Pair<String, String> = when (val caching = fetcher.cachingStrategy) {
                is EtagCachingStrategy -> {
                    Pair("If-None-Match", caching.etag)
                }
                is LastModifiedCachingStrategy -> {
                    Pair("If-Modified-Since", caching.lastModified)
                }
                is TtlCachingStrategy -> {
                    // The ttl is read as minutes and sent as seconds, so a ttl of 15 gives
                    // max-age=900.
                    val maxAgeSeconds: Long = caching.ttl.toDuration(DurationUnit.MINUTES).inWholeSeconds
                    Pair("Cache-Control", "max-age=$maxAgeSeconds")
                }
                ForceNetworkCachingStrategy -> {
                    Pair("Cache-Control", "no-cache")
                }
            }

            val request = HttpRequestBuilder()
            request.url(urlString)
            request.headers.append("Accept", MimeType.acceptHeaderValue(fetcher.acceptMimeTypes))
            request.headers.append(cachingHeaders.first, cachingHeaders.second)
            // Each request gets its own one-minute limit.
            request.timeout { requestTimeoutMillis = REQUEST_TIMEOUT_MILLIS }

            // Only the network call is timed here; parseFeed times the parsing on its own.
            val timeBefore = TimeSource.Monotonic.markNow()
            val response = withContext(Dispatchers.IO) {
                requestFeed(context, request)
            }
            val elapsed = timeBefore.elapsedNow()

            context.logger.log("RssReaderFetcher", "Fetching $fetcher took $elapsed")

            if (response.status.isSuccess()) {
                try {
                    withContext(Dispatchers.IO) {
                        parseFeed(context, urlString, response, fetcher, fetchReason, elapsed)
                    }
                } catch (exception: RssForwardsException) {
                    // Forwards run concurrently on IO, each through fallbackForwards. That call
                    // passes shouldHugNetwork as true, so a nested forward becomes a failure
                    // rather than another fan-out.
                    if (!shouldHugNetwork) {
                        // The page is no feed but links to feeds: fetch each of them instead.
                        val knownUrls: List<String> = context.subscriptions.urls()
                        coroutineScope {
                            exception.forwards.map { forward ->
                                async(Dispatchers.IO) {
                                    fallbackForwards(context, fetcher, knownUrls, forward, exception, fetchReason)
                                }
                            }.awaitAll().flatten()
                        }
                    } else {
                        // When shouldHugNetwork is set, a forwarding page is reported as
                        // FORWARD_BUT_NO_RSS.
                        context.failure(fetcher, RssInvalidUrlException(fetcher.url, RssFailureReason.FORWARD_BUT_NO_RSS))
                    }
                } catch (throwable: Throwable) {
                    // Cancellation is rethrown so the enclosing coroutineScope can stop, and every
                    // other parse error becomes a failure for this fetcher.
                    if (throwable is CancellationException) throw throwable
                    context.failure(fetcher, throwable)
                }
            } else if (response.status == HttpStatusCode.NotModified) {
                context.logger.log("RssReaderFetcher", "304 not modified: ${fetcher.url}")
                // A 304 adds no items for this fetcher.
                emptyList()
            } else if (response.status == HttpStatusCode.NotAcceptable && fetcher.acceptMimeTypes.isNotEmpty()) {
                // Retry without restricting the accepted mime types.
                fetchFeeds(context, listOf(fetcher.copy(acceptMimeTypes = emptyList())), shouldHugNetwork, fetchReason)
            } else {
                // Any other status ends here, including a second 406 from the retry. That retry
                // has an empty mime list, so it cannot recurse again.
                throw HttpStatusException(urlString, response.status.value)
            }
        } catch (throwable: Throwable) {
            // The same rule applies to request errors and to the HttpStatusException thrown above.
            if (throwable is CancellationException) throw throwable
            context.failure(fetcher, throwable)
        }
        // Items are appended in fetcher order, and a forwarding page contributes the flattened
        // results of all its forwards.
        result.addAll(items)
    }
    result
}

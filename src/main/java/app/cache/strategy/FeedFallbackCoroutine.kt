/*
 * Turns one forward link into a single fetch that reuses the caller's parameters and changes only
 * the URL, then returns whatever fetchFeeds produces for it.
 */
package app.cache.strategy

import kotlinx.coroutines.CoroutineScope
import app.rss.RssForward
import app.rss.RssForwardsException
import app.http.UrlEquality

suspend fun CoroutineScope.fallbackForwards(
    context: FetcherContext,
    fetcher: FetchParameter,
    knownUrls: List<String>,
    forward: RssForward,
    exception: RssForwardsException,
    fetchReason: FetchReason,
): List<Any> {
    // Prefer an already known URL that is equal to the forward's URL.
    val knownUrl: String? = knownUrls.firstOrNull { UrlEquality.sameUrl(it, forward.url) }
    // A matching subscribed URL wins, so the fetch uses the stored spelling rather than the
    // forward's variant.
    val urlParam: String = knownUrl ?: forward.url

    val forwarded = listOf(fetcher.copy(url = urlParam))
    // Passing true means a target that forwards again is reported as a failure instead of fanning
    // out further.
    return fetchFeeds(context, forwarded, true, fetchReason)
}

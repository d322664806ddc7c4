/*
 * Sends the prepared request as a GET through the context's client and returns the response
 * unchecked, leaving status handling to fetchFeeds.
 */
package app.cache.strategy

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.requestFeed(fetcherContext: FetcherContext, request: HttpRequestBuilder): HttpResponse {
    return fetcherContext.client.get(request)
}

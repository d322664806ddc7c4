/*
 * Pairs a source URL with a query search whose list elements have no declared type.
 */
package feedsearch

import io.ktor.http.Url

interface RssReaderChannelSource {
    val url: Url
    fun search(query: String): ArrayList<*>
}

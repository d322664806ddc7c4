package app.cache.strategy

import app.core.LogScope
import app.rss.FeedLinkListener
import io.ktor.client.HttpClient

/**
 * What fetchFeeds, parseFeed and fallbackForwards need from their caller: the client, a logger,
 * the subscribed urls, and the mapping of an error into result entries. Parse warnings arrive
 * through [FeedLinkListener].
 */
interface FetcherContext : FeedLinkListener {
  val client: HttpClient

  val logger: LogScope

  val subscriptions: Subscriptions

  /**
   * The result entries standing for [throwable] while fetching [fetcher].
   */
  fun failure(fetcher: FetchParameter, throwable: Throwable): List<Any>

  fun interface Subscriptions {
    fun urls(): List<String>
  }
}

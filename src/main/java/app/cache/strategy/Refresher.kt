package app.cache.strategy

import app.core.LogScope
import app.preferences.Settings
import app.rss.ParseWarning
import app.rss.RssUrlHelper
import app.rssreader.ErrorMapper
import app.rssreader.Failure
import app.rssreader.FetchFailedReason
import app.rssreader.FetchFailureReason
import app.rssreader.FetchSuccess
import app.rssreader.RssReaderSqldelightDatabase
import app.rssreader.Success
import app.rssreader.TypedBase
import app.rssreader.insertChannelItems
import io.ktor.client.HttpClient
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock

/**
 * Fetches the feeds of a [FetchParameters], stores every feed that parsed and reports the others.
 * One failing feed never stops the rest: the successes are stored even when others fail.
 */
class Refresher(
  private val clock: Clock,
  override val client: HttpClient,
  private val database: RssReaderSqldelightDatabase,
  private val unsupportedReporter: Settings,
  private val errorMapper: ErrorMapper,
) : FetcherContext {

  override val logger: LogScope = LogScope.Default

  override val subscriptions: FetcherContext.Subscriptions = FetcherContext.Subscriptions { database.channelUrls() }

  override fun failure(fetcher: FetchParameter, throwable: Throwable): List<Any> {
    // A blank title is reported as null.
    val title = fetcher.title?.takeIf { it.isNotBlank() }
    return listOf(FetchFailedReason(fetcher.url, title, errorMapper.mapError(throwable)))
  }

  /**
   * Each warning value is logged once: the values already reported are kept in the unsupported
   * reporter store under the warning's key.
   */
  override fun onFeedLinkFound(url: String, source: ParseWarning, links: Collection<String>) {
    val seen = unsupportedReporter.getStringOrNull(source.key)
      ?.split('\n')
      ?.toSet()
      .orEmpty()
    val new = links.map { "$url - $it" }.filterNot { it in seen }
    if (new.isNotEmpty()) {
      unsupportedReporter.putString(source.key, (seen + new).joinToString("\n"))
      logger.warn("RssReaderFetcher", "$source: ${new.joinToString()}")
    }
  }

  /**
   * User-entered urls (tryInferringUrl) are improved first; stored urls are fetched as they are.
   */
  suspend fun fetch(fetchParameters: FetchParameters): TypedBase<Unit> {
    val start = clock.now()
    val fetchers = fetchParameters.items.map { it.copy(url = RssUrlHelper.improve(it.url, it.tryInferringUrl)) }
    val results = fetchFeeds(this, fetchers, false, fetchParameters.reason)

    val insertions = results.filterIsInstance<FetchSuccess>().map { it.feed }
    if (insertions.isNotEmpty()) {
      withContext(database.dispatcher) {
        insertChannelItems(database, insertions)
      }
    }

    val failures = results.filterIsInstance<FetchFailureReason>()
    logger.log("RssReaderFetcher", "Fetched ${fetchers.size} feeds because of ${fetchParameters.reason}: ${insertions.size} stored, ${failures.size} failed in ${clock.now() - start}")

    return if (failures.isEmpty()) {
      Success(Unit)
    } else {
      Failure(failures)
    }
  }
}

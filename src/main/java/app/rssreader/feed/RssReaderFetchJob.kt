/*
 * Runs the refresher's fetch inside coroutineScope and delivers the result to the emitter as
 * success. A thrown exception propagates to the caller, not to the emitter.
 */
package app.rssreader.feed

import app.cache.strategy.FetchParameters
import app.rssreader.RssReaderDependencies
import app.rssreader.TypedBase
import io.reactivex.rxjava3.core.SingleEmitter
import kotlinx.coroutines.coroutineScope

suspend fun rssReaderFetchJob(onResult: SingleEmitter<TypedBase<Unit>>, rssReader: RssReaderDependencies, fetcher: FetchParameters) {
  val refresher = rssReader.refresher
  val result = coroutineScope { refresher.fetch(fetcher) }
  onResult.onSuccess(result)
}

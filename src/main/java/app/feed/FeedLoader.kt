@file:JvmName("FeedLoaderKt")

package app.feed

import app.cache.strategy.FetchParameters
import app.rssreader.RssReaderDependencies
import app.rssreader.TypedBase
import app.rssreader.feed.ErrorHandler
import app.rssreader.feed.rssReaderFetchJob
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Runs the refresher's fetch as a coroutine behind a Single. Errors reach the emitter through
 * ErrorHandler, and disposing the Single cancels the job.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun loadFeed(rssReader: RssReaderDependencies, fetchParameters: FetchParameters): Single<TypedBase<Unit>> = Single.create { emitter ->
  val job = GlobalScope.launch(Dispatchers.IO + ErrorHandler(emitter)) {
    rssReaderFetchJob(emitter, rssReader, fetchParameters)
  }
  emitter.setCancellable { job.cancel() }
}

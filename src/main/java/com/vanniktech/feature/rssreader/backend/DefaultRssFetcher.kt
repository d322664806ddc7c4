/*
 * Downloads RSS feeds over HTTP in parallel, parses them and stores each parsed channel in the
 * database. Both fetch overloads turn their input into FetchParameter lists and pass them to
 * realFetch. realFetch issues one request per parameter and follows a single forward the parser
 * reports. Each failure becomes a Failure item, so one bad feed does not stop the others, and the
 * results are folded into a single SuccessFailure<Boolean>. The class is also the parser's
 * RssErrorListener, and it logs through log.
 */
package com.vanniktech.feature.rssreader.backend

import android.app.Application

import com.vanniktech.feature.rssreader.RssFetchingException
import com.vanniktech.feature.rssreader.SuccessFailure
import com.vanniktech.feature.rssreader.SuccessFailure.Failure
import com.vanniktech.feature.rssreader.SuccessFailure.Success
import com.vanniktech.feature.rssreader.filter.Filter
import com.vanniktech.feature.rssreader.database
import com.vanniktech.feature.rssreader.okHttpClient
import com.vanniktech.feature.rssreader.rssDependencies
import com.vanniktech.network.HttpStatusCodeException
import com.vanniktech.parser.rss.RssChannel
import com.vanniktech.parser.rss.RssErrorListener
import com.vanniktech.parser.rss.RssForwardException
import com.vanniktech.parser.rss.RssInvalidUrlException
import com.vanniktech.parser.rss.RssParser
import com.vanniktech.parser.rss.RssUrlHelper
import com.vanniktech.takeIfNotBlank
import com.vanniktech.ui.MimeType

import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response

import timber.log.Timber

internal class DefaultRssFetcher(
  private val application: Application,
): RssFetcher, RssErrorListener {
  /**
   * True only when at least one channel is already stored and the combined set holds more than 5
   * entries. For example, 3 stored plus 3 requested gives 6, so the result is true. With nothing
   * stored, the result is false whatever the request size.
   */
  override fun shouldPayForFetching(channels: List<FetchParameter>): Boolean {
    val existingChannels = application.database.rssChannelUrls().toSet()
    val allChannels = existingChannels + channels.toSet()

    return existingChannels.isNotEmpty() && allChannels.size > 5
  }

  /**
   * Each URL is first rewritten by RssUrlHelper.improve, which honours the parameter's
   * tryInferringUrl flag.
   */
  @CheckReturnValue override fun fetch(fetchParameters: List<FetchParameter>, because: String): Single<SuccessFailure<Boolean>> =
    fetchParameters
      .map { it.copy(url = RssUrlHelper.improve(it.url, it.tryInferringUrl)) }
      .let { realFetch(it, because) }

  @CheckReturnValue override fun fetch(filter: Filter, because: String): Single<SuccessFailure<Boolean>> =
    Single
      .fromCallable {
        // A null or empty channel filter means every stored channel is refetched. Otherwise only
        // the listed channels are refetched.
        val channelsFilter = filter.channels

        if (channelsFilter.isNullOrEmpty()) {
          application.database.rssChannels()
        } else {
          application.database.rssChannels(channelsFilter)
        }
      }
      .subscribeOn(Schedulers.io())
      .flatMap { channels ->
        val fetchParameters = channels.map {
          // A blank custom title falls back to the stored title, and a title that is blank in both
          // becomes null. The title only shows up in the RssFetchingException built by onError.
          val customTitle = it.customTitle.takeIfNotBlank()

          FetchParameter(
            url = it.url,
            title = customTitle ?: it.title.takeIfNotBlank(),
          )
        }

        realFetch(fetchParameters, because)
      }

  /**
   * Errors are delayed, because flatMap is passed true and sequentialDelayError is used. Every
   * parameter is therefore attempted before any stream error reaches onErrorReturn.
   */
  @CheckReturnValue private fun realFetch(fetchParameters: List<FetchParameter>, because: String): Single<SuccessFailure<Boolean>> {
    Timber.tag("RssFetcher").i("Start fetching $because")

    return Single
      .just(fetchParameters)
      .toFlowable()
      .flatMap { if (it.isEmpty()) Flowable.empty() else Flowable.just(it) }
      .flatMapIterable { it }
      .parallel()
      .runOn(Schedulers.io())
      .flatMap<SuccessFailure<String>>({ fetchParameter ->
        val url = fetchParameter.url

        // The outer catch covers malformed URLs, because toHttpUrl throws IllegalArgumentException
        // and that becomes an RssInvalidUrlException failure.
        try {
          val request = Request.Builder()
            .url(url.toHttpUrl())
            .header("Accept", MimeType.acceptHeaderValue(listOf(MimeType.XML, MimeType.HTML)))
            .build()

          // Catches failures from execute or from handling the response, such as IOException
          // thrown out of retryWithForward, and turns them into this parameter's Failure.
          try {
            application.okHttpClient.newCall(request).execute().use { response ->
              if (response.isSuccessful) {
                try {
                  // The channel is stored under the URL the parsed channel reports (it.url), which
                  // can differ from the requested URL.
                  RssParser(url, this)
                    .parse(requireNotNull(response.body).source().inputStream())
                    .let { insert(it.url, it, fetchParameter.directoryName) }
                } catch (forward: RssForwardException) {
                  // Only one forward is followed. A second RssForwardException inside
                  // retryWithForward is caught there as a generic Throwable and becomes a Failure.
                  retryWithForward(fetchParameter, forward, url, response, fetchParameter.directoryName)
                } catch (throwable: Throwable) {
                  onError(fetchParameter, throwable)
                }
              } else onError(fetchParameter, url, response)
            }
          } catch (throwable: Throwable) {
            return@flatMap onError(fetchParameter, throwable)
          }
        } catch (exception: IllegalArgumentException) {
          onError(fetchParameter, RssInvalidUrlException(url, exception))
        }
      }, true)
      .sequentialDelayError()
      .toList()
      .map { all ->
        if (all.all { it is Success }) {
          all
            .isNotEmpty()
            .let { Success(it) }
        } else {
          // The exceptions of all failed feeds are merged into one Failure. Feeds that succeeded
          // were already inserted by then.
          val onlyFailures = all.filterIsInstance<Failure<*>>()

          Failure<Boolean>(onlyFailures.flatMap { it.exceptions })
        }
      }
      .onErrorReturn {
        // Catches stream errors that escaped the per-item handling. A CompositeException is
        // unpacked so the Failure lists each cause.
        log(it)

        if (it is CompositeException) Failure(it.exceptions) else Failure(it)
      }
  }

  /**
   * IOException from execute propagates to the inner catch in realFetch. The directory name is
   * passed through as directoryUrl so the forwarded channel lands in the same directory.
   */
  @Throws(IOException::class)
  @CheckReturnValue private fun retryWithForward(
    fetchParameter: FetchParameter,
    forwardException: RssForwardException,
    rssChannelUrl: String,
    response: Response,
    directoryUrl: String?,
  ): Flowable<out SuccessFailure<String>> {
    val forwardRequest = Request.Builder().url(forwardException.url).build()

    return application.okHttpClient.newCall(forwardRequest).execute().use { forwardResponse ->
      if (forwardResponse.isSuccessful) {
        try {
          RssParser(forwardException.url, this)
            .parse(requireNotNull(forwardResponse.body).source().inputStream())
            .let { insert(it.url, it, directoryUrl) }
        } catch (throwable: Throwable) {
          onError(fetchParameter, throwable)
        }
      } else onError(fetchParameter, forwardException.url, forwardResponse)
    }
  }

  /**
   * Turns a non-successful HTTP response into an HttpStatusCodeException that carries the status
   * code, then wraps it like any other failure.
   */
  @CheckReturnValue private fun onError(fetchParameter: FetchParameter, rssChannelUrl: String, response: Response) = onError(
    fetchParameter,
    HttpStatusCodeException(
      "$rssChannelUrl request failed",
      rssChannelUrl,
      response.code,
    ),
  )

  /**
   * Failures are emitted as a normal Failure item instead of a stream error, so the parallel
   * fetches continue. The cause is wrapped with the parameter's URL and its title, or null if the
   * title is blank.
   */
  @CheckReturnValue private fun onError(fetchParameter: FetchParameter, throwable: Throwable): Flowable<Failure<String>> {
    val rssError = RssFetchingException(
      fetchParameter.url,
      fetchParameter.title.takeIfNotBlank(),
      throwable,
    )

    return Flowable.just(Failure(rssError))
  }

  /**
   * After the database insert completes, emits a single Success carrying the channel URL.
   */
  @CheckReturnValue private fun insert(rssChannelUrl: String, rssChannel: RssChannel, directoryName: String?) =
    application
      .database
      .insert(rssChannel, directoryName)
      .toSingleDefault(Success(rssChannelUrl))
      .toFlowable()

  /**
   * Called both as the parser's error listener and from onErrorReturn. It writes a warning only
   * when rssDependencies.shouldLog accepts the throwable.
   */
  override fun log(throwable: Throwable) {
    if (application.rssDependencies.shouldLog(throwable)) {
      Timber.tag("RssFetcher").w(throwable)
    }
  }
}

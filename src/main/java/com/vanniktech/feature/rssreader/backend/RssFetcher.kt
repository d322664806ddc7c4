/*
 * Contract for fetching feeds chosen by a Filter or by explicit parameters, each taking a reason
 * string and yielding a SuccessFailure, plus a check whether given channels should be paid for.
 */
package com.vanniktech.feature.rssreader.backend

import com.vanniktech.feature.rssreader.SuccessFailure
import com.vanniktech.feature.rssreader.filter.Filter

import io.reactivex.Single
import io.reactivex.annotations.CheckReturnValue

interface RssFetcher {
  @CheckReturnValue fun fetch(filter: Filter, because: String): Single<SuccessFailure<Boolean>>

  @CheckReturnValue fun fetch(fetchParameters: List<FetchParameter>, because: String): Single<SuccessFailure<Boolean>>

  @CheckReturnValue fun shouldPayForFetching(channels: List<FetchParameter>): Boolean

  companion object {
    const val TAG = "RssFetcher"
  }
}

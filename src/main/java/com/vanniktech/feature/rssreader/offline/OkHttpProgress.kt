/*
 * Returns a copy of the client with a network interceptor that wraps each response body in
 * ProgressResponseBody, so reading the body reports progress to the listener.
 */
package com.vanniktech.feature.rssreader.offline

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

fun OkHttpClient.progressing(listener: ProgressListener): OkHttpClient = newBuilder()
  .addNetworkInterceptor(
    object : Interceptor {
      override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        return originalResponse.newBuilder()
          .body(ProgressResponseBody(originalResponse.body!!, listener))
          .build()
      }
    },
  )
  .build()

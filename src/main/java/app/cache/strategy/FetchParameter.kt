package app.cache.strategy

import app.rssreader.feed.FeedFormat
import kotlin.time.Duration

/**
 * Equal fields mean equal parameters; acceptMimeTypes defaults to XML, then HTML.
 */
data class FetchParameter(
  val url: String,
  val tryInferringUrl: Boolean,
  val title: String?,
  val customOrder: Int?,
  val directoryName: String?,
  val directoryCustomOrder: Int?,
  val cachingStrategy: android.support.v4.media.a_2,
  val lastRefreshDuration: Duration?,
  val acceptMimeTypes: List<FeedFormat> = listOf(
    FeedFormat.XML, FeedFormat.HTML
  )
)

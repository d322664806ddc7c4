package app.cache.strategy

import com.vanniktech.ui.MimeType
import kotlin.time.Duration

/**
 * Equal fields mean equal parameters; acceptMimeTypes defaults to XML, then HTML.
 */
data class FetchParameter @JvmOverloads constructor(
  val url: String,
  val tryInferringUrl: Boolean,
  val title: String?,
  val customOrder: Int?,
  val directoryName: String?,
  val directoryCustomOrder: Int?,
  val cachingStrategy: FetchCachingStrategy,
  val lastRefreshDuration: Duration?,
  val acceptMimeTypes: List<MimeType> = listOf(
    MimeType.XML, MimeType.HTML
  )
) {
  companion object {
    /**
     * For Java callers (OpmlImportTask): a constructor with a kotlin.time.Duration parameter is not
     * callable from Java. The parameter has no last refresh duration.
     */
    @JvmStatic
    fun withoutRefreshDuration(
      url: String,
      tryInferringUrl: Boolean,
      title: String?,
      customOrder: Int?,
      directoryName: String?,
      directoryCustomOrder: Int?,
      cachingStrategy: FetchCachingStrategy,
    ) = FetchParameter(url, tryInferringUrl, title, customOrder, directoryName, directoryCustomOrder, cachingStrategy, null)
  }
}

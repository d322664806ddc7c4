package app.cache.strategy

/**
 * Equality compares etag; toString keeps the FetchCachingStrategyEtag label.
 */
data class EtagCachingStrategy(val etag: String) : android.support.v4.media.a_2() {
  override fun toString() = "FetchCachingStrategyEtag(etag=$etag)"
}

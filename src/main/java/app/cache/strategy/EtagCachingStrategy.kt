/*
 * Fetch caching strategy holding an etag, printed as FetchCachingStrategyEtag.
 */
package app.cache.strategy

data class EtagCachingStrategy(val etag: String) : FetchCachingStrategy() {
  override fun toString() = "FetchCachingStrategyEtag(etag=$etag)"
}

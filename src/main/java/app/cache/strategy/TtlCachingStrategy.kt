/*
 * Fetch caching strategy holding an integer ttl, printed as FetchCachingStrategyTtl.
 */
package app.cache.strategy

data class TtlCachingStrategy(val ttl: Int) : FetchCachingStrategy() {
  override fun toString() = "FetchCachingStrategyTtl(ttl=$ttl)"
}

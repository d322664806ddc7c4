package app.cache.strategy

/**
 * Equality compares ttl; no range check is applied here.
 */
data class TtlCachingStrategy(val ttl: Int) : android.support.v4.media.a_2() {
  override fun toString() = "FetchCachingStrategyTtl(ttl=$ttl)"
}

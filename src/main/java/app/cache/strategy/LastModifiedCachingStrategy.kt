/*
 * Fetch caching strategy holding a last-modified string, printed as
 * FetchCachingStrategyLastModified.
 */
package app.cache.strategy

data class LastModifiedCachingStrategy(val lastModified: String) : FetchCachingStrategy() {
  override fun toString() = "FetchCachingStrategyLastModified(lastModified=$lastModified)"
}

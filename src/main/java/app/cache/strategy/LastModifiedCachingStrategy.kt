package app.cache.strategy

/**
 * Equality compares lastModified; the string is kept exactly as given.
 */
data class LastModifiedCachingStrategy(val lastModified: String) : android.support.v4.media.a_2() {
  override fun toString() = "FetchCachingStrategyLastModified(lastModified=$lastModified)"
}

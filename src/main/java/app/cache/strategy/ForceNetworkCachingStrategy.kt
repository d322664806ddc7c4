/*
 * Singleton fetch caching strategy with no data; every instance compares equal and shares one
 * hash.
 */
package app.cache.strategy

object ForceNetworkCachingStrategy : FetchCachingStrategy() {
  override fun equals(other: Any?) = this === other || other is ForceNetworkCachingStrategy

  override fun hashCode() = 655084420

  override fun toString() = "FetchCachingStrategyForceNetwork"
}

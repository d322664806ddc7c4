package app.cache.strategy

/**
 * How a fetch revalidates a feed: by its etag, its Last-Modified value, its ttl, or not at all
 * (forced network). fetchFeeds turns each kind into one request header.
 */
sealed class FetchCachingStrategy

package app.rssreader

/**
 * A result entry of fetchFeeds: the feed fetched and parsed, ready to be stored.
 */
data class FetchSuccess(val feed: RssChannelInsertion)

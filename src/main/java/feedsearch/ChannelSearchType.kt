package feedsearch

/**
 * The kinds of feed search the add-channel sheet offers, in sheet order (getSearchHintResId matches
 * on the ordinal): channels through Feedly, podcasts through iTunes.
 */
enum class ChannelSearchType(val source: RssReaderChannelSearchSource) {
  CHANNELS(RssReaderChannelSearchSource.Feedly),
  PODCASTS(RssReaderChannelSearchSource.Itunes),
}

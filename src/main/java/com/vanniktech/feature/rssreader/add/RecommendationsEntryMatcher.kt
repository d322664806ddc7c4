/*
 * Predicate that is true only for the recommendations variant of AddChannelsEntry, ignoring list
 * and position.
 */
package com.vanniktech.feature.rssreader.add

class RecommendationsEntryMatcher : (Any?, List<*>, Int) -> Boolean {
  override fun invoke(item: Any?, items: List<*>, position: Int): Boolean {
    return item is RssReaderAddChannelsActivity.AddChannelsEntry.AddChannelsEntryRecommendations
  }
}

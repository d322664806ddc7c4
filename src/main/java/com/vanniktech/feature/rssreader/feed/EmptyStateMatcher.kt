/*
 * Picks the empty-state delegate only for RssFeedEntryEmptyState items; list and position are
 * ignored.
 */
package com.vanniktech.feature.rssreader.feed

object EmptyStateMatcher : (Any, List<Any>, Int) -> Boolean {
  override fun invoke(item: Any, items: List<Any>, position: Int) = item is RssReaderFeedView.EmptyState.RssFeedEntryEmptyState
}

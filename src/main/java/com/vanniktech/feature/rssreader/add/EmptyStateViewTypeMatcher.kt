/*
 * Selects the empty-state view type purely by the item's class; the surrounding list and the
 * position are ignored.
 */
package com.vanniktech.feature.rssreader.add

import com.vanniktech.feature.rssreader.add.RssReaderAddChannelsActivity.AddChannelsEntry.AddChannelsEntryEmptyState

internal class EmptyStateViewTypeMatcher : (Any?, List<*>, Int) -> Boolean {
  override fun invoke(item: Any?, items: List<*>, position: Int): Boolean {
    return item is AddChannelsEntryEmptyState
  }
}

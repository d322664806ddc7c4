package com.vanniktech.feature.rssreader.feed

import app.rssreader.RssReaderDependencies
import app.rssreader.RssReaderFeedItem

// Removes a favorite; an item that isn't one only gets redrawn.
suspend fun swipeMoveSave(
  feedRepository: RssReaderDependencies,
  item: RssReaderFeedItem,
  view: RssReaderFeedView,
  position: Int
) {
  if (item.favorite != null) {
    feedRepository.rssDatabase.unfavorite(item.itemId)
  } else {
    // Nothing is written for a non-favorite; position must still index this item in
    // adapterFeedItems.
    view.adapterFeedItems.notifyItemChanged(position)
  }
}

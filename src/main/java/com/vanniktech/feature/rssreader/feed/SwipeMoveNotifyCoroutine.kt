package com.vanniktech.feature.rssreader.feed

import app.rssreader.RssReaderDependencies
import app.rssreader.RssReaderFeedItem

// Favorites an item that isn't one yet; a favorite only gets redrawn.
suspend fun swipeMoveNotify(
  feedRepository: RssReaderDependencies,
  item: RssReaderFeedItem,
  view: RssReaderFeedView,
  position: Int
) {
  if (item.favorite != null) {
    // Any non-null favorite counts as favorited; only the row at position is redrawn, nothing is
    // written.
    view.adapterFeedItems.notifyItemChanged(position)
  } else {
    feedRepository.rssDatabase.favorite(item.itemId)
  }
}

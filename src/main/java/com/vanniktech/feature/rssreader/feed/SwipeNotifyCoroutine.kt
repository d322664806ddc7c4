package com.vanniktech.feature.rssreader.feed

import app.rssreader.RssReaderDependencies
import app.rssreader.RssReaderFeedItem

// Marks an unread item as read; an already read item only gets redrawn.
suspend fun swipeNotify(
  feedRepository: RssReaderDependencies,
  item: RssReaderFeedItem,
  view: RssReaderFeedView,
  position: Int
) {
  if (item.isRead) {
    // Nothing is written on this branch; position must still point at this item in
    // adapterFeedItems.
    view.adapterFeedItems.notifyItemChanged(position)
  } else {
    feedRepository.rssDatabase.markRead(item.itemId)
  }
}

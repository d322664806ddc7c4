package com.vanniktech.feature.rssreader.feed

import app.rssreader.RssReaderDependencies
import app.rssreader.RssReaderFeedItem

// Marks a read item as unread; an unread item only gets redrawn.
suspend fun swipeDelete(
  feedRepository: RssReaderDependencies,
  item: RssReaderFeedItem,
  view: RssReaderFeedView,
  position: Int
) {
  if (item.isRead) {
    feedRepository.rssDatabase.markUnread(item.itemId)
  } else {
    // Nothing is written for an unread item; position must still index it in adapterFeedItems.
    view.adapterFeedItems.notifyItemChanged(position)
  }
}

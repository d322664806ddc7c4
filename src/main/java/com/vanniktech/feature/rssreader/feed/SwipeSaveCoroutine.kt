package com.vanniktech.feature.rssreader.feed

import app.rssreader.RssReaderDependencies
import app.rssreader.RssReaderFeedItem

// Toggles the read state of the swiped item.
suspend fun swipeSave(
  feedRepository: RssReaderDependencies,
  item: RssReaderFeedItem
) {
  // isRead is the state before the swipe; each swipe writes its opposite.
  if (item.isRead) {
    feedRepository.rssDatabase.markUnread(item.itemId)
  } else {
    feedRepository.rssDatabase.markRead(item.itemId)
  }
}

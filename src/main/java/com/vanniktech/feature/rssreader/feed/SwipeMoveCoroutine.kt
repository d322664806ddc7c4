package com.vanniktech.feature.rssreader.feed

import app.rssreader.RssReaderDependencies
import app.rssreader.RssReaderFeedItem

// Toggles the favorite state of the swiped item.
suspend fun swipeMove(
  feedRepository: RssReaderDependencies,
  item: RssReaderFeedItem
) {
  // Any non-null favorite counts as favorited, whatever its value; null means not favorited.
  if (item.favorite != null) {
    feedRepository.rssDatabase.unfavorite(item.itemId)
  } else {
    feedRepository.rssDatabase.favorite(item.itemId)
  }
}

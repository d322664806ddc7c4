/*
 * Builds an UndoDeleteSuspend from the dependencies' rssDatabase and the held feed item, then
 * suspends until that call returns.
 */
package com.vanniktech.feature.rssreader.feed

import app.rssreader.RssReaderDependencies
import app.rssreader.RssReaderFeedItem
import app.rssreader.UndoDeleteSuspend

internal class SwipeDeleteRepositoryCoroutine(
  private val viewModel: RssReaderDependencies,
  private val feedItem: RssReaderFeedItem
) {
  suspend operator fun invoke(): Unit {
    app.rssreader.UndoDeleteSuspend(viewModel.rssDatabase, feedItem)()
  }
}

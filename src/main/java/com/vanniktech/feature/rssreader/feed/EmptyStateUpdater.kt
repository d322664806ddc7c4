/*
 * Rebinds an empty-state view from a view holder's current item and forwards the action listener;
 * its List parameter has the shape of an adapter delegate bind block's payloads.
 */
package com.vanniktech.feature.rssreader.feed

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import binding.EmptyStateBinding
import app.rssreader.ui.EmptyStateInfo
import app.rssreader.ui.EmptyStateListener

class EmptyStateUpdater(
  private val view: EmptyStateBinding,
  private val stateSource: AdapterDelegateViewHolder<RssReaderFeedView.EmptyState.RssFeedEntryEmptyState>,
  private val onAction: EmptyStateListener
) : Function1<List<Any?>, Unit> {
  /**
   * Payloads are ignored, so each call rebinds fully.
   */
  override fun invoke(items: List<Any?>) {
    // The holder's item is the RssFeedEntryEmptyState being bound.
    view.root.bind(
      stateSource.item as EmptyStateInfo,
      onAction
    )
  }
}

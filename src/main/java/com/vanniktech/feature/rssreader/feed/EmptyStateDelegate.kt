/*
 * Sets up each empty-state row holder: it inflates EmptyStateBinding from the holder's item view
 * once, then registers an EmptyStateUpdater over binding, holder and listener as the bind block.
 */
package com.vanniktech.feature.rssreader.feed

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import binding.EmptyStateBinding
import app.rssreader.ui.EmptyStateListener

class EmptyStateDelegate(
  private val listener: EmptyStateListener,
) : (AdapterDelegateViewHolder<RssReaderFeedView.EmptyState.RssFeedEntryEmptyState>) -> Unit {
  override fun invoke(holder: AdapterDelegateViewHolder<RssReaderFeedView.EmptyState.RssFeedEntryEmptyState>) {
    val binding = EmptyStateBinding.inflate(holder.itemView)
    holder.bind(EmptyStateUpdater(binding, holder, listener))
  }
}

/*
 * Binds an empty-state row of the add-channels list, filling its emoji, title, optional subtitle
 * and optional call-to-action each time an item is bound. Button clicks go to the optional
 * delegate.
 */
package com.vanniktech.feature.rssreader.add

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.vanniktech.feature.databinding.AdapterItemEmptyStateBinding
import com.vanniktech.feature.rssreader.add.RssReaderAddChannelsActivity.AddChannelsEntry.AddChannelsEntryEmptyState
import com.vanniktech.ui.EmptyState
import com.vanniktech.ui.EmptyStateDelegate
import com.vanniktech.ui.visibleGone

internal class EmptyStateBinder(
  private val delegate: EmptyStateDelegate?,
) : (AdapterDelegateViewHolder<AddChannelsEntryEmptyState>) -> Unit {
  override fun invoke(holder: AdapterDelegateViewHolder<AddChannelsEntryEmptyState>) {
    // The view binding is created once per holder, outside the bind block, so every later bind
    // reuses the same view references.
    val adapterItemEmptyState = AdapterItemEmptyStateBinding.bind(holder.itemView)

    holder.bind {
      val emptyState: EmptyState = holder.item

      adapterItemEmptyState.apply {
        emoji.setText(emptyState.emoji)
        title.setText(emptyState.title)
        subtitle.setText(emptyState.subtitle)
        subtitle.visibleGone(emptyState.subtitle != null)
        cta.setText(emptyState.cta)
        cta.setOnClickListener {
          delegate?.onEmptyStateClicked(emptyState)
        }
        // The button shows only when there is both a text and a delegate to receive the click.
        cta.visibleGone(emptyState.cta != null && delegate != null)
      }
    }
  }
}

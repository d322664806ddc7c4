/*
 * Prepares a title row holder once. It creates the view binding from the holder's item view and
 * registers a TitleBinder, which then fills the row each time the holder is bound.
 */
package com.vanniktech.feature.rssreader.add

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.vanniktech.feature.rssreader.databinding.RssReaderAdapterItemTitleBinding

internal object TitleDelegateInitializer : (AdapterDelegateViewHolder<RssReaderAddChannelsActivity.AddChannelsEntry.AddChannelsEntryTitle>) -> Unit {
    override fun invoke(holder: AdapterDelegateViewHolder<RssReaderAddChannelsActivity.AddChannelsEntry.AddChannelsEntryTitle>) {
        val binding = RssReaderAdapterItemTitleBinding.bind(holder.itemView)
        holder.bind(TitleBinder(binding, holder))
    }
}

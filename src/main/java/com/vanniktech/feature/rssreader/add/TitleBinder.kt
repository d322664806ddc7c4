/*
 * Binds a section title row. It sets the text from the holder's current item and shows the divider
 * only when the item's divider flag is true. Payloads are ignored, so each call rebinds the row
 * fully.
 */
package com.vanniktech.feature.rssreader.add

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.vanniktech.feature.rssreader.databinding.RssReaderAdapterItemTitleBinding
import com.vanniktech.ui.visibleGone

internal class TitleBinder(
    private val binding: RssReaderAdapterItemTitleBinding,
    private val holder: AdapterDelegateViewHolder<RssReaderAddChannelsActivity.AddChannelsEntry.AddChannelsEntryTitle>
) : (List<Any>) -> Unit

{
    override fun invoke(@Suppress("UNUSED_PARAMETER") it: List<Any>) {
        val item = holder.item
        binding.textView.setText(item.title)
        binding.divider.visibleGone(item.divider)
    }
}

/*
 * Hands a bound entry's nested recommendation list to the inner RecyclerView's adapter. Setting
 * items on an AsyncListDifferDelegationAdapter compares the new list with the old one in the
 * background and applies only the changes.
 */
package com.vanniktech.feature.rssreader.add

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.vanniktech.feature.rssreader.add.RssReaderAddChannelsActivity.AddChannelsEntry.AddChannelsEntryRecommendations
import com.vanniktech.feature.rssreader.databinding.RssReaderAdapterItemRecommendationsBinding

internal class RecommendationListUpdater(
  private val binding: RssReaderAdapterItemRecommendationsBinding,
  private val holder: AdapterDelegateViewHolder<AddChannelsEntryRecommendations>,
) : (List<*>) -> Unit {
  /**
   * The cast requires the inner RecyclerView to already hold an AsyncListDifferDelegationAdapter;
   * if it holds none or another type, this line throws.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(payloads: List<*>) {
    (binding.recyclerView.adapter as AsyncListDifferDelegationAdapter<Any>).items = holder.item.items
  }
}

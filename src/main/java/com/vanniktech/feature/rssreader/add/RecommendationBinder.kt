/*
 * Fills a recommendation row with the recommendation's image and its title and subtitle, with the
 * title in bold, and sends taps to the activity. Payloads are ignored, so every call rebinds the
 * whole row.
 */
package com.vanniktech.feature.rssreader.add

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.vanniktech.feature.rssreader.R
import com.vanniktech.feature.rssreader.RssRecommendation
import com.vanniktech.feature.rssreader.databinding.RssReaderAdapterItemRecommendationBinding
import com.vanniktech.textbuilder.TextBuilder

internal class RecommendationBinder(
  private val binding: RssReaderAdapterItemRecommendationBinding,
  private val holder: AdapterDelegateViewHolder<RssRecommendation>,
  private val activity: RssReaderAddChannelsActivity,
) : (List<*>) -> Unit {
  override fun invoke(payloads: List<*>) {
    binding.imageView.setImageDrawable(holder.item.drawable(holder.context))
    // The title and subtitle are merged into one string first, and the title's text is then found
    // inside it so that only that part is made bold.
    val string = holder.context.getString(R.string.one_two_new_line, holder.item.title, holder.item.subtitle)
    TextBuilder(holder.context)
      .addFormableText(string)
      .format(holder.item.title).bold().done()
      .into(binding.text)
    // The add button and the whole content area both call onAddUrl with the same URL, so tapping
    // either one does the same thing.
    binding.addButton.setOnClickListener { activity.onAddUrl(holder.item.url) }
    binding.content.setOnClickListener { activity.onAddUrl(holder.item.url) }
  }
}

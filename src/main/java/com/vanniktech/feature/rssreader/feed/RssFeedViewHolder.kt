/*
 * Wraps the feed item binding for RecyclerView and gives each holder its root's Context and its
 * own CompositeDisposable for subscriptions made while binding.
 */
package com.vanniktech.feature.rssreader.feed

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.vanniktech.feature.rssreader.databinding.RssReaderAdapterItemFeedBinding
import io.reactivex.disposables.CompositeDisposable

class RssFeedViewHolder(val binding: RssReaderAdapterItemFeedBinding) : RecyclerView.ViewHolder(binding.root) {
  val compositeDisposable = CompositeDisposable()
  val context: Context = requireNotNull(binding.root.context)

  init {
    // Disables the layout optimizations of the root layout.
    binding.root.optimizationLevel = 0
  }

  /**
   * clear, unlike dispose, leaves the CompositeDisposable usable, so the holder can collect new
   * subscriptions after every call.
   */
  fun clear() = compositeDisposable.clear()
}

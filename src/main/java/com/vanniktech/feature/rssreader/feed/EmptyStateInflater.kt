/*
 * Inflates a layout resource with the parent's context and layout params but without attaching it,
 * as RecyclerView rows require.
 */
package com.vanniktech.feature.rssreader.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

object EmptyStateInflater : (ViewGroup, Int) -> View {
  override fun invoke(parent: ViewGroup, @LayoutRes layoutResId: Int): View = LayoutInflater.from(parent.context)
    .inflate(layoutResId, parent, false)
}

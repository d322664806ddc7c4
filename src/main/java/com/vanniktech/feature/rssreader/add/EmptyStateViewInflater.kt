/*
 * Inflates a layout resource with the parent's context and attachToRoot false, so the returned
 * view is not yet added to the parent.
 */
package com.vanniktech.feature.rssreader.add

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

internal object EmptyStateViewInflater : (ViewGroup, Int) -> View {
  override fun invoke(viewGroup: ViewGroup, layout: Int): View {
    return LayoutInflater
      .from(viewGroup.context)
      .inflate(layout, viewGroup, false)
  }
}

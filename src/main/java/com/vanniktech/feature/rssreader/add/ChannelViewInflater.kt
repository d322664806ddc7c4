/*
 * Inflates the layout resource passed in as viewType, using the parent's context, without
 * attaching it to the parent.
 */
package com.vanniktech.feature.rssreader.add

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object ChannelViewInflater : (ViewGroup, Int) -> View {
  override fun invoke(parent: ViewGroup, viewType: Int): View {
    return LayoutInflater.from(parent.context).inflate(viewType, parent, false)
  }
}

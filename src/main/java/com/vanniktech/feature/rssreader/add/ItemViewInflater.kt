/*
 * Inflates a layout into a new view using the parent's context; passing false applies the parent's
 * layout params without attaching the view.
 */
package com.vanniktech.feature.rssreader.add

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

internal object ItemViewInflater : (ViewGroup, Int) -> View {
    override fun invoke(parent: ViewGroup, layoutId: Int): View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
}

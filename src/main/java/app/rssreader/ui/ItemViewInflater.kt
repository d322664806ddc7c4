/*
 * Inflates layout viewTypeId using parent's layout params, without attaching the view to parent.
 */
package app.rssreader.ui

import android.view.LayoutInflater
import android.view.ViewGroup

val ItemViewInflater = { parent: ViewGroup, viewTypeId: Int ->
  LayoutInflater.from(parent.context).inflate(viewTypeId, parent, false)
}

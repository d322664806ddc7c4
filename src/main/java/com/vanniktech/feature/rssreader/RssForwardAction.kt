/*
 * Private Action that shows an RssForward's title as its display string, ignoring the context.
 */
package com.vanniktech.feature.rssreader

import android.content.Context
import com.vanniktech.parser.rss.RssForward
import com.vanniktech.ui.Action

private data class RssForwardAction(
  val forward: RssForward,
) : Action {
  override fun displayString(context: Context) = forward.title
}

/*
 * Presents an outline as an action whose label puts its duration, rendered as a single unit, and
 * its title into the one_two_dash string.
 */
package com.vanniktech.feature.rssreader.offline

import android.content.Context
import com.vanniktech.feature.rssreader.Outline
import com.vanniktech.feature.rssreader.R
import com.vanniktech.time.ui.AndroidSingleUnitRenderer
import com.vanniktech.ui.Action

class ActionOutline(val outline: Outline) : Action {
  override fun displayString(context: Context): String {
    return context.getString(
      R.string.one_two_dash,
      AndroidSingleUnitRenderer(context).renderDuration(outline.duration),
      outline.title,
    )
  }
}

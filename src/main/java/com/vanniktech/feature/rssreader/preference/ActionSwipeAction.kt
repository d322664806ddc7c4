/*
 * Parcelable selectable action that wraps a SwipeAction; its label comes from getSwipeActionLabel
 * and its icon resource is fixed.
 */
package com.vanniktech.feature.rssreader.preference

import android.content.Context
import com.vanniktech.ui.SelectableAction
import app.rssreader.feed.SwipeAction
import kotlinx.parcelize.Parcelize
import app.rssreader.getSwipeActionLabel

@Parcelize
public data class ActionSwipeAction(
  public val swipeAction: SwipeAction,
  override val isSelected: Boolean,
) : SelectableAction {
  /**
   * The label is resolved on each call from the given context.
   */
  override fun getLabel(context: Context): String = getSwipeActionLabel(context, swipeAction)

  /**
   * Always 0, whatever swipeAction holds.
   */
  override val iconRes: Int get() = 0
}

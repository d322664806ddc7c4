/*
 * Parcelable selectable action that wraps a RssReaderToolbarBehavior; its label comes from
 * getToolbarBehaviorLabel and its icon resource is fixed.
 */
package com.vanniktech.feature.rssreader.preference

import android.content.Context
import com.vanniktech.ui.SelectableAction
import kotlinx.parcelize.Parcelize
import app.rssreader.RssReaderToolbarBehavior
import app.rssreader.getToolbarBehaviorLabel

@Parcelize
public data class ActionToolbarBehavior(
  public val toolbarBehavior: RssReaderToolbarBehavior,
  override val isSelected: Boolean,
) : SelectableAction {
  /**
   * Resolved on every call, so the label follows whichever context is passed.
   */
  override fun getLabel(context: Context): String = getToolbarBehaviorLabel(context, toolbarBehavior)
  /**
   * Always 0, independent of toolbarBehavior.
   */
  override val iconRes: Int get() = 0
}

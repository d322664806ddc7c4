package com.vanniktech.ui

import android.content.Context
import app.settings.FeedLogger
import kotlinx.parcelize.Parcelize

/**
 * One text size of the in-app browser's text zoom sheet, in percent; the current one is selected.
 */
@Parcelize
data class ActionTextZoom(
  val textZoom: Int,
  override val isSelected: Boolean,
) : SelectableAction {
  override val iconRes: Int get() = 0

  override fun getLabel(context: Context): String = FeedLogger.textFormatter(context).formatPercent(textZoom)
}

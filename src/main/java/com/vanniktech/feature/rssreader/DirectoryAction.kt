/*
 * Presents a channel's directory, or no directory, as a UI Action with an icon and a display name.
 */
package com.vanniktech.feature.rssreader

import android.content.Context
import com.vanniktech.ui.Action

internal data class DirectoryAction(
  val channelId: String,
  val directory: Directory?,
) : Action {
  /**
   * 0 stands for no icon when there is no directory; otherwise the group drawable is used.
   */
  override fun icon() = (if (directory != null) R.drawable.ic_group else 0)

  override fun displayString(context: Context): String {
    return if (directory != null) directory.name else context.getString(R.string.group_default_name)
  }
}

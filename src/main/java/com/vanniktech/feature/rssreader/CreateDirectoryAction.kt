package com.vanniktech.feature.rssreader

import android.content.Context
import com.vanniktech.ui.Action

/**
 * Action tied to one channel id. The icon and label come from resources, and the label is resolved
 * per Context.
 */
data class CreateDirectoryAction(val channelId: String) : Action {
  override fun icon() = R.drawable.ic_create_group
  override fun displayString(context: Context): String = context.getString(R.string.action_create_group)
}

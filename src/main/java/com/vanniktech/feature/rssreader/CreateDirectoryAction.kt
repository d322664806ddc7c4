/*
 * A parcelable action bound to one channel id, with a fixed icon and a label read from the
 * context.
 */
package com.vanniktech.feature.rssreader

import android.content.Context
import com.vanniktech.ui.Action
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateDirectoryAction(val channelId: String) : Action {
  override val iconRes: Int get() = R.drawable.ic_group_create
  override fun getLabel(context: Context): String = context.getString(R.string.action_create_group)
}

/*
 * Wraps one network type as a selectable drop-down action, labelled by the type's display name and
 * marked when it matches the stored setting, and makes it Parcelable by hand.
 */
package com.vanniktech.feature.rssreader.preference.background

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.ui.SelectableAction
import labels.displayName
import app.rssreader.RssReaderNetworkType

internal data class ActionNetworkType(
  val networkType: RssReaderNetworkType,
  override val isSelected: Boolean,
) : SelectableAction {
  override val iconRes: Int
    get() = 0

  override fun getLabel(context: Context) = networkType.displayName(context)

  override fun describeContents() = 0

  /**
   * Writes the enum name and then the selection as 1 or 0; createFromParcel reads them back in
   * this same order, so the two must change together.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(networkType.name)
    dest.writeInt(if (isSelected) 1 else 0)
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<ActionNetworkType> {
      override fun createFromParcel(source: Parcel) = ActionNetworkType(
        RssReaderNetworkType.valueOf(source.readString()!!),
        source.readInt() != 0,
      )

      override fun newArray(size: Int) = arrayOfNulls<ActionNetworkType?>(size)
    }
  }
}

/*
 * Parcels a bottom sheet's title, Orientation and list of actions, so the sheet can be rebuilt
 * from a Parcel.
 */
package com.vanniktech.ui

import android.os.Parcel
import android.os.Parcelable
import app.rssreader.ui.Orientation

internal data class ActionBottomSheet(
  val title: String,
  val layout: Orientation,
  val actions: List<Action>,
) : Parcelable {

  /**
   * The write order is title, Orientation name, count, then each action. For two actions that is
   * string, string, 2 and two parcelables, and createFromParcel reads them back in the same order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(layout.name)
    dest.writeInt(actions.size)
    actions.forEach { dest.writeParcelable(it, flags) }
  }

  override fun describeContents(): Int = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ActionBottomSheet> {
      // Orientation is stored by name, so renaming a constant makes valueOf throw on older
      // parcels.
      @Suppress("UNCHECKED_CAST")
      override fun createFromParcel(dest: Parcel) = ActionBottomSheet(
        dest.readString()!!,
        Orientation.valueOf(dest.readString()!!),
        List(dest.readInt()) { dest.readParcelable<Action>(ActionBottomSheet::class.java.classLoader) } as List<Action>,
      )

      override fun newArray(size: Int) = arrayOfNulls<ActionBottomSheet>(size)
    }
  }
}

/*
 * Parcelable option of a selection dialog: an id, the title that is shown, and whether it is
 * selected.
 */
package com.vanniktech.ui.dialog

import android.os.Parcel
import android.os.Parcelable

/** One option of a selection dialog. */
data class SelectionItem(
  @JvmField val id: String,
  @JvmField val title: String,
  @JvmField val isSelected: Boolean,
) : Parcelable {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(title)
    // The flag is written as 1 or 0, and createFromParcel treats any nonzero int as true; reads
    // follow the order of the writes.
    dest.writeInt(if (isSelected) 1 else 0)
  }

  override fun describeContents() = 0

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<SelectionItem> {
      override fun createFromParcel(parcel: Parcel) = SelectionItem(parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0)
      override fun newArray(size: Int) = arrayOfNulls<SelectionItem>(size)
    }
  }
}

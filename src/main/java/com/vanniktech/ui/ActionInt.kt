/*
 * A SelectableAction that carries an int value, its display text and a selection flag. The label
 * is the stored text, not a resource, and all three fields survive a Parcel round trip.
 */
package com.vanniktech.ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

data class ActionInt(
  val value: Int,
  val displayString: String,
  override val isSelected: Boolean,
) : SelectableAction {
  override val iconRes: Int = 0

  override fun getLabel(context: Context): String = displayString

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      writeInt(value)
      writeString(displayString)
      // The flag is stored as 1 or 0, and reading treats any nonzero int as selected. Fields are
      // read back in write order: value, text, flag.
      writeInt(if (isSelected) 1 else 0)
    }
  }

  override fun describeContents() = 0

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<ActionInt> {
      override fun createFromParcel(dest: Parcel) = with(dest) {
        ActionInt(
          readInt(),
          readString()!!,
          readInt() != 0,
        )
      }

      override fun newArray(size: Int) = arrayOfNulls<ActionInt>(size)
    }
  }
}

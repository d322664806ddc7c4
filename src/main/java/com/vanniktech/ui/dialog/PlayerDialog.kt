package com.vanniktech.ui.dialog

import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.ui.Color

/**
 * The arguments of PlayerDialogFragment (under "arg-data"): a name field preset with [text] and
 * limited to [maxLength], its [hint], the label of the done button, the preset [color] (null picks
 * one) and whether a delete button shows.
 */
data class PlayerDialog(
  val text: String,
  val maxLength: Int,
  val hint: String,
  val doneText: String,
  val color: Color?,
  val isDeletable: Boolean,
) : Parcelable {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Write order must match the reads in createFromParcel.
    dest.writeString(text)
    dest.writeInt(maxLength)
    dest.writeString(hint)
    dest.writeString(doneText)
    dest.writeInt(if (color != null) 1 else 0)
    color?.writeToParcel(dest, flags)
    dest.writeInt(if (isDeletable) 1 else 0)
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<PlayerDialog> {
      override fun createFromParcel(parcel: Parcel) = PlayerDialog(
        text = parcel.readString()!!,
        maxLength = parcel.readInt(),
        hint = parcel.readString()!!,
        doneText = parcel.readString()!!,
        color = if (parcel.readInt() != 0) Color.CREATOR.createFromParcel(parcel) else null,
        isDeletable = parcel.readInt() != 0,
      )

      override fun newArray(size: Int) = arrayOfNulls<PlayerDialog>(size)
    }
  }
}

/*
 * A singleton Action labelled with R.string.copy and drawn with ic_copy. Its parcel form is a
 * single int that restoring discards.
 */
package com.vanniktech.ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.rssreader.R

data object ActionCopy : Action {
  override val iconRes: Int = R.drawable.ic_copy

  override fun getLabel(context: Context) = context.getString(R.string.copy)

  override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(EXCLUDED_VALUE)

  override fun describeContents() = 0

  private const val EXCLUDED_VALUE = 1

  @JvmField
  val CREATOR = object : Parcelable.Creator<ActionCopy> {
    // Reads the int written by writeToParcel so later reads stay aligned, then returns the one
    // shared instance.
    override fun createFromParcel(dest: Parcel): ActionCopy {
      dest.readInt()
      return ActionCopy
    }

    override fun newArray(size: Int) = arrayOfNulls<ActionCopy>(size)
  }
}

/*
 * A singleton Action with the ic_delete icon and the R.string.delete label. Writing and reading a
 * Parcel moves one unused int.
 */
package com.vanniktech.ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.rssreader.R

data object ActionDelete : Action {
  override val iconRes: Int = R.drawable.ic_delete

  override fun getLabel(context: Context): String = context.getString(R.string.delete)

  override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(EXCLUDED_VALUE)

  override fun describeContents() = 0

  private const val EXCLUDED_VALUE = 1

  @JvmField
  val CREATOR = object : Parcelable.Creator<ActionDelete> {
    // Consumes the placeholder int and returns the object itself, so equality checks on a restored
    // action still match.
    override fun createFromParcel(dest: Parcel): ActionDelete {
      dest.readInt()
      return ActionDelete
    }

    override fun newArray(size: Int) = arrayOfNulls<ActionDelete>(size)
  }
}

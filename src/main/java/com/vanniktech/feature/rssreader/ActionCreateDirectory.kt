package com.vanniktech.feature.rssreader

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action

internal object ActionCreateDirectory : Action {
  override val iconRes: Int get() = R.drawable.ic_group_create
  override fun describeContents() = 0
  override fun getLabel(context: Context) = context.getString(R.string.action_create_group)

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  @JvmField val CREATOR: Parcelable.Creator<ActionCreateDirectory> = ParcelCreator()

  internal class ParcelCreator : Parcelable.Creator<ActionCreateDirectory> {
    override fun createFromParcel(parcel: Parcel): ActionCreateDirectory {
      parcel.readInt() // Fake read.
      return ActionCreateDirectory
    }

    override fun newArray(size: Int) = arrayOfNulls<ActionCreateDirectory>(size)
  }
}

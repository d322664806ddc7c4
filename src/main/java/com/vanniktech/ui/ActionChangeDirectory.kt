/*
 * A singleton Action with the ic_group icon and the action_change_group label. Its parcel form is
 * one placeholder int, and restoring it returns the same instance.
 */
package com.vanniktech.ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.rssreader.R

data object ActionChangeDirectory : Action {
  override val iconRes: Int = R.drawable.ic_group

  override fun getLabel(context: Context): String = context.getString(R.string.action_change_group)

  /**
   * The int carries no data; createFromParcel reads it back only to keep the parcel position
   * aligned with what was written.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(EXCLUDED_VALUE)

  override fun describeContents() = 0

  private const val EXCLUDED_VALUE = 1

  @JvmField
  val CREATOR = object : Parcelable.Creator<ActionChangeDirectory> {
    override fun createFromParcel(dest: Parcel): ActionChangeDirectory {
      dest.readInt()
      return ActionChangeDirectory
    }

    override fun newArray(size: Int) = arrayOfNulls<ActionChangeDirectory>(size)
  }
}

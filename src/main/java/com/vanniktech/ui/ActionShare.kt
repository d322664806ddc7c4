/*
 * A singleton Action with the ic_share icon and the R.string.share label. Parcelling writes one
 * placeholder int, and restoring returns the same object.
 */
package com.vanniktech.ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.rssreader.R

data object ActionShare : Action {
  override val iconRes: Int = R.drawable.ic_share

  override fun getLabel(context: Context) = context.getString(R.string.share)

  /**
   * The constant is written only so that createFromParcel's readInt stays paired with a write; the
   * value is discarded.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(EXCLUDED_VALUE)

  override fun describeContents() = 0

  private const val EXCLUDED_VALUE = 1

  @JvmField
  val CREATOR = object : Parcelable.Creator<ActionShare> {
    override fun createFromParcel(dest: Parcel): ActionShare {
      dest.readInt()
      return ActionShare
    }

    override fun newArray(size: Int) = arrayOfNulls<ActionShare>(size)
  }
}

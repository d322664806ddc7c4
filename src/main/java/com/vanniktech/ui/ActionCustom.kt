/*
 * A singleton Action labelled with R.string.custom, with iconRes 0 instead of a drawable resource.
 * It is parcelled as one ignored int.
 */
package com.vanniktech.ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.rssreader.R

data object ActionCustom : Action {
  override val iconRes: Int = 0

  override fun getLabel(context: Context) = context.getString(R.string.custom)

  /**
   * Writes one int only so that the matching readInt in createFromParcel has something to consume;
   * its value is never used.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(EXCLUDED_VALUE)

  override fun describeContents() = 0

  private const val EXCLUDED_VALUE = 1

  @JvmField
  val CREATOR = object : Parcelable.Creator<ActionCustom> {
    override fun createFromParcel(dest: Parcel): ActionCustom {
      dest.readInt()
      return ActionCustom
    }

    override fun newArray(size: Int) = arrayOfNulls<ActionCustom>(size)
  }
}

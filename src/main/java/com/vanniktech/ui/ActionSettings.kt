/*
 * A singleton Action with the ic_settings icon, labelled with the preferences_title string. Its
 * Parcel form is one placeholder int.
 */
package com.vanniktech.ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.rssreader.R

data object ActionSettings : Action {
  override val iconRes: Int = R.drawable.ic_settings

  override fun getLabel(context: Context): String = context.getString(R.string.preferences_title)

  override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(EXCLUDED_VALUE)

  override fun describeContents() = 0

  private const val EXCLUDED_VALUE = 1

  @JvmField
  val CREATOR = object : Parcelable.Creator<ActionSettings> {
    // Reads the placeholder so the position matches the write, then returns the single instance
    // rather than a new object.
    override fun createFromParcel(dest: Parcel): ActionSettings {
      dest.readInt()
      return ActionSettings
    }

    override fun newArray(size: Int) = arrayOfNulls<ActionSettings>(size)
  }
}

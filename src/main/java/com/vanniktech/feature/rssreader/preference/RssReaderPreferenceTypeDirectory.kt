/*
 * Identifies a directory by id together with an optional color, and carries both through a Parcel.
 */
package com.vanniktech.feature.rssreader.preference

import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.ui.Color

data class RssReaderPreferenceTypeDirectory(val directoryId: String, val color: Color?) : RssReaderPreferenceType {
  override fun describeContents() = 0

  /**
   * The read order in createFromParcel must match this write order: first the id string, then the
   * color.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(directoryId)
    // writeParcelable accepts null, so a directory with no color reads back with color null.
    dest.writeParcelable(color, flags)
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<RssReaderPreferenceTypeDirectory> {
      override fun createFromParcel(parcel: Parcel) = RssReaderPreferenceTypeDirectory(
        directoryId = parcel.readString()!!,
        color = parcel.readParcelable(RssReaderPreferenceTypeDirectory::class.java.classLoader)
      )

      override fun newArray(size: Int) = arrayOfNulls<RssReaderPreferenceTypeDirectory>(size)
    }
  }
}

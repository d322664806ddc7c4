/*
 * A single root instance that can pass through a Parcel even though it has no fields.
 */
package com.vanniktech.feature.rssreader.preference

import android.os.Parcel
import android.os.Parcelable

data object RssReaderPreferenceTypeRoot : RssReaderPreferenceType {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A placeholder int is written so the parcel always holds some data for this type.
    dest.writeInt(1)
  }

  @Suppress("unused")
  @JvmField
  val CREATOR = object : Parcelable.Creator<RssReaderPreferenceTypeRoot> {
    override fun createFromParcel(parcel: Parcel): RssReaderPreferenceTypeRoot {
      // The placeholder is read and ignored so the parcel position lines up with what
      // writeToParcel wrote; the same single object is returned.
      parcel.readInt()

      return RssReaderPreferenceTypeRoot
    }

    override fun newArray(size: Int) = arrayOfNulls<RssReaderPreferenceTypeRoot>(size)
  }
}

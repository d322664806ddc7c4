/*
 * Identifies a channel by its id and carries it through a Parcel as a single string.
 */
package com.vanniktech.feature.rssreader.preference

import android.os.Parcel
import android.os.Parcelable

data class RssReaderPreferenceTypeChannel(val channelId: String) : RssReaderPreferenceType {
  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Only channelId is written, and createFromParcel reads back exactly that one string.
    dest.writeString(channelId)
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<RssReaderPreferenceTypeChannel> {
      // channelId is non-null when written, so `!!` only fails on a parcel that did not come from
      // writeToParcel.
      override fun createFromParcel(parcel: Parcel) = RssReaderPreferenceTypeChannel(parcel.readString()!!)

      override fun newArray(size: Int) = arrayOfNulls<RssReaderPreferenceTypeChannel>(size)
    }
  }
}

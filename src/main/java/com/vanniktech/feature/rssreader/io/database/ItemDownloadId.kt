/*
 * Identifies one item download by feed url, channel id and item id, and implements Parcelable so
 * it can be passed through Android Parcels.
 */
package com.vanniktech.feature.rssreader.io.database

import android.os.Parcel
import android.os.Parcelable

data class ItemDownloadId(
    val url: String,
    val channelId: String,
    val itemId: String
) : Parcelable {
  override fun describeContents() = 0
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(url)
    out.writeString(channelId)
    out.writeString(itemId)
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<ItemDownloadId> {
      // Reads the three strings back in the same order writeToParcel wrote them.
      override fun createFromParcel(parcel: Parcel) = ItemDownloadId(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
      override fun newArray(size: Int): Array<ItemDownloadId?> = kotlin.arrayOfNulls(size)
    }
  }
}

package com.vanniktech.feature.rssreader

import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.feature.rssreader.navigation.RssReaderWeb

internal data class RssReaderFeedOpeningLink(val webLink: RssReaderWeb) : RssReaderFeedOpening() {
  override fun describeContents() = 0
  /**
   * The parcel holds exactly what webLink writes; createFromParcel reads it back with
   * RssReaderWeb.CREATOR.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = webLink.writeToParcel(dest, flags)

  @Suppress("unused") companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<RssReaderFeedOpeningLink> {
      override fun createFromParcel(source: Parcel) = RssReaderFeedOpeningLink(RssReaderWeb.CREATOR.createFromParcel(source))
      override fun newArray(size: Int) = arrayOfNulls<RssReaderFeedOpeningLink>(size)
    }
  }
}

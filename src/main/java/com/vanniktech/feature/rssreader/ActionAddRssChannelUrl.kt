/*
 * A stateless menu action showing the add icon and the channel URL label. Parceling writes one
 * placeholder int, and unparceling reads it and returns the same singleton, so identity checks
 * still hold after a round trip.
 */
package com.vanniktech.feature.rssreader

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action

internal object ActionAddRssChannelUrl : Action {
  override val iconRes: Int get() = R.drawable.ic_add
  override fun describeContents() = 0
  override fun getLabel(context: Context) = context.getString(R.string.rss_reader_channel_url)

  /**
   * The placeholder written here is consumed by the read in createFromParcel, which keeps both
   * sides in step.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  @JvmField val CREATOR: Parcelable.Creator<ActionAddRssChannelUrl> = ParcelCreator()

  internal class ParcelCreator : Parcelable.Creator<ActionAddRssChannelUrl> {
    override fun createFromParcel(parcel: Parcel): ActionAddRssChannelUrl {
      parcel.readInt() // Fake read.
      return ActionAddRssChannelUrl
    }

    override fun newArray(size: Int) = arrayOfNulls<ActionAddRssChannelUrl>(size)
  }
}

/*
 * A selectable action holding a playback speed, labelled with the speed formatted by
 * RssReaderDependencies.formatDimension. In a Parcel it is stored as the float followed by the
 * selection int, and it is restored in that same order.
 */
package com.vanniktech.feature.rssreader.itemdownload

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.vanniktech.ui.SelectableAction

import app.rssreader.RssReaderDependencies
import app.rssreader.getDatabase
import app.settings.FeedLogger

internal class ActionPlaybackSpeed(
    val speed: Float,
    override val isSelected: Boolean
) : SelectableAction, Parcelable {
  constructor(
      parcel: Parcel
  ) : this(
      parcel.readFloat(),
      parcel.readInt() != 0
  )

  override val iconRes: Int get() = 0

  override fun getLabel(context: Context): String {
    // The database result is discarded, and this call runs before the label is formatted.
    getDatabase(context)
    return RssReaderDependencies.formatDimension(speed, FeedLogger.textFormatter(context))
  }

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeFloat(speed)
    // Selection is written as 1 or 0, but the parcel constructor treats any nonzero int as
    // selected.
    parcel.writeInt((if (isSelected) 1 else 0))
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ActionPlaybackSpeed> = object : Parcelable.Creator<ActionPlaybackSpeed> {
      override fun createFromParcel(parcel: Parcel): ActionPlaybackSpeed = ActionPlaybackSpeed(parcel)

      override fun newArray(size: Int): Array<ActionPlaybackSpeed?> = arrayOfNulls(size)
    }
  }
}

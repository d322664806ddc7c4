/*
 * A selectable action that pairs a duration with a title, labelled as the duration in digital time
 * style joined to the title with a dash. It travels through a Parcel. writeToParcel writes a
 * presence flag, the ISO duration string, the title and the selection in that order, and the
 * parcel constructor reads them back in the same order.
 */
package com.vanniktech.feature.rssreader.itemdownload

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.vanniktech.ui.SelectableAction

import app.schedule.TimeStyle
import app.settings.FeedLogger
import app.time.TimeFormatter

import kotlin.time.Duration

data class ActionOutline(
    val outlineDuration: Duration,
    val outlineTitle: String,
    override val isSelected: Boolean
) : SelectableAction, Parcelable {
  /**
   * A flag other than 1 or an unparseable duration string gives null, and the !! then throws
   * instead of building an outline.
   */
  constructor(
      parcel: Parcel
  ) : this(
      (if (parcel.readInt() == 1) parcel.readString()?.let { Duration.parseIsoStringOrNull(it) } else null)!!,
      parcel.readString()!!,
      parcel.readInt() != 0
  )

  override val iconRes: Int get() = 0

  override fun getLabel(context: Context) = FeedLogger.textFormatter(context).joinWithDash(TimeFormatter(context).format(outlineDuration, TimeStyle.DIGITAL), outlineTitle)

  override fun describeContents() = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The leading 1 marks the duration as present and matches the readInt() == 1 check when the
    // parcel is read.
    parcel.writeInt(1)
    parcel.writeString(outlineDuration.toIsoString())
    parcel.writeString(outlineTitle)
    parcel.writeInt((if (isSelected) 1 else 0))
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ActionOutline> = object : Parcelable.Creator<ActionOutline> {
      override fun createFromParcel(parcel: Parcel): ActionOutline = ActionOutline(parcel)

      override fun newArray(size: Int): Array<ActionOutline?> = arrayOfNulls(size)
    }
  }
}

package com.vanniktech.feature.rssreader.preferences

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.schedule.TimeStyle
import app.time.TimeFormatter
import com.vanniktech.ui.SelectableAction
import kotlin.time.Duration.Companion.milliseconds

/**
 * One duration offered in a duration sheet, in milliseconds; Long.MAX_VALUE is "never".
 */
data class ActionDuration(@JvmField val duration: Long, override val isSelected: Boolean) : SelectableAction {
  override val iconRes: Int = 0

  override fun getLabel(context: Context): String = TimeFormatter(context).format(duration.milliseconds, TimeStyle.NORMAL)

  override fun describeContents() = 0

  /**
   * The field order must match createFromParcel: the duration first, then the selection flag as 1
   * or 0.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(duration)
    dest.writeInt(if (isSelected) 1 else 0)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ActionDuration> = object : Parcelable.Creator<ActionDuration> {
      override fun newArray(size: Int) = arrayOfNulls<ActionDuration?>(size)
      override fun createFromParcel(source: Parcel) = ActionDuration(source.readLong(), source.readInt() != 0)
    }
  }
}

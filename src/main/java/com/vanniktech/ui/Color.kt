package com.vanniktech.ui

import android.os.Parcel
import android.os.Parcelable
import app.rssreader.ui.ColorSerializer
import kotlinx.serialization.Serializable

/**
 * An ARGB color. Stored as its int (database column, preferences key "color", JSON through
 * [ColorSerializer]) and passed in intents as a Parcelable.
 */
@Serializable(with = ColorSerializer::class)
data class Color(@JvmField val argb: Int) : Parcelable {
  /** Formats the color for CSS as `rgba(r, g, b, a)`, alpha from 0 to 1. */
  fun toCssColor(): String {
    val alpha = android.graphics.Color.alpha(argb) / 255f
    return "rgba(${android.graphics.Color.red(argb)}, ${android.graphics.Color.green(argb)}, ${android.graphics.Color.blue(argb)}, $alpha)"
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(argb)
  }

  companion object {
    /** The app's default accent (orange). */
    @JvmField val DEFAULT = Color(0xFFFF6F00.toInt())
    @JvmField val TRANSPARENT = Color(android.graphics.Color.TRANSPARENT)
    @JvmField val WHITE = Color(android.graphics.Color.WHITE)
    @JvmField val BLACK = Color(android.graphics.Color.BLACK)

    @JvmField val CREATOR = object : Parcelable.Creator<Color> {
      override fun createFromParcel(parcel: Parcel) = Color(parcel.readInt())
      override fun newArray(size: Int) = arrayOfNulls<Color>(size)
    }
  }
}

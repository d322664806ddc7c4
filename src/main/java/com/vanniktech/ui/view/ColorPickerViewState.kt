/*
 * Holds a color picker's saved view state: the parent view's state, an ARGB color and whether
 * alpha is shown. `writeToParcel` writes these three in that order. `CREATOR` reads them back in
 * the same order, taking the color through `Color.CREATOR`.
 */
package com.vanniktech.ui.view

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.vanniktech.ui.Color

internal class ColorPickerViewState : View.BaseSavedState, Parcelable {
  val color: Int
  val showAlpha: Boolean
  private val superState: Parcelable?

  constructor(superState: Parcelable?, color: Int, showAlpha: Boolean) : super(superState) {
    this.superState = superState
    this.color = color
    this.showAlpha = showAlpha
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(superState, flags)
    dest.writeInt(color)
    // Booleans are stored as an int flag, and on reading any nonzero value counts as true.
    dest.writeInt(if (showAlpha) 1 else 0)
  }

  companion object CREATOR : Parcelable.Creator<ColorPickerViewState> {
    override fun createFromParcel(parcel: Parcel) = ColorPickerViewState(
      superState = parcel.readParcelable(ColorPickerViewState::class.java.classLoader),
      color = Color.CREATOR.createFromParcel(parcel).argb,
      showAlpha = parcel.readInt() != 0,
    )

    /**
     * Returns an array of nulls of the requested size for the parcel framework to fill.
     */
    override fun newArray(size: Int) = arrayOfNulls<ColorPickerViewState?>(size)
  }
}

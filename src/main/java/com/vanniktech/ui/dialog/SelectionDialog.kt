/*
 * Parcelable arguments of a selection dialog: a title, its options, and the texts of the positive
 * and negative buttons.
 */
package com.vanniktech.ui.dialog

import android.os.Parcel
import android.os.Parcelable

/** The arguments of SelectionDialogFragment ("arg-selection-dialog"). */
data class SelectionDialog(
  val title: String,
  val options: List<SelectionItem>,
  val positiveText: String,
  val negativeText: String,
) : Parcelable {
  /**
   * Fields are written in constructor order and createFromParcel reads them back in that same
   * order; options travel as a typed list that is restored through SelectionItem.CREATOR.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeTypedList(options)
    dest.writeString(positiveText)
    dest.writeString(negativeText)
  }

  override fun describeContents() = 0

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<SelectionDialog> {
      override fun createFromParcel(parcel: Parcel) = SelectionDialog(
        parcel.readString()!!,
        parcel.createTypedArrayList(SelectionItem.CREATOR)!!,
        parcel.readString()!!,
        parcel.readString()!!,
      )
      override fun newArray(size: Int) = arrayOfNulls<SelectionDialog>(size)
    }
  }
}

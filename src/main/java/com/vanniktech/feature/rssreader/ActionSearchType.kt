/*
 * A search menu action that carries a display title and the name of a search type. It shows the
 * search icon, uses the stored title as its label, compares and hashes by both strings, and
 * parcels them in a fixed order.
 */
package com.vanniktech.feature.rssreader

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action

internal class ActionSearchType(private val title: String, val rssReaderChannelSearchTypeName: String) : Action {
  override val iconRes: Int get() = R.drawable.ic_search
  override fun describeContents() = 0
  /**
   * The context is not used; the label is the title given at construction.
   */
  override fun getLabel(context: Context) = title

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionSearchType) return false

    if (title != other.title) return false
    if (rssReaderChannelSearchTypeName != other.rssReaderChannelSearchTypeName) return false

    return true
  }

  override fun hashCode(): Int {
    var result = title.hashCode()
    result = 31 * result + rssReaderChannelSearchTypeName.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionSearchType(title=$title, rssReaderChannelSearchTypeName=$rssReaderChannelSearchTypeName)"
  }

  /**
   * The order title then type name must match the reads in createFromParcel.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(title)
    dest.writeString(rssReaderChannelSearchTypeName)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ActionSearchType> = ParcelCreator()
  }

  internal class ParcelCreator : Parcelable.Creator<ActionSearchType> {
    /**
     * Both strings are non-null when written, so !! holds for a parcel written by writeToParcel; a
     * mismatched parcel throws here.
     */
    override fun createFromParcel(parcel: Parcel) = ActionSearchType(parcel.readString()!!, parcel.readString()!!)
    override fun newArray(size: Int) = arrayOfNulls<ActionSearchType>(size)
  }
}

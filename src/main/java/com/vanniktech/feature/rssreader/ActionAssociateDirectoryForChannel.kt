/*
 * A menu action that holds an optional directory id and name, which may be null. Equality, hashing
 * and parceling all use both fields, so two instances with the same pair count as the same action,
 * including after a parcel round trip.
 */
package com.vanniktech.feature.rssreader

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action

class ActionAssociateDirectoryForChannel(val directoryId: String?, val directoryName: String?) : Action {
  /**
   * Yields 0 instead of a drawable when directoryId is null.
   */
  override val iconRes: Int get() = if (directoryId != null) R.drawable.ic_group else 0
  override fun describeContents() = 0
  /**
   * With directoryName null the label falls back to the default group name; for example (null,
   * null) shows that name and has icon 0.
   */
  override fun getLabel(context: Context) = directoryName ?: context.getString(R.string.group_default_name)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionAssociateDirectoryForChannel) return false

    if (directoryId != other.directoryId) return false
    if (directoryName != other.directoryName) return false

    return true
  }

  /**
   * Treats a null field as 0, so (null, null) hashes to 0, which stays consistent with equals.
   */
  override fun hashCode(): Int {
    var result = directoryId?.hashCode() ?: 0
    result = 31 * result + (directoryName?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ActionAssociateDirectoryForChannel(directoryId=$directoryId, directoryName=$directoryName)"
  }

  /**
   * The write order must match the two readString calls in createFromParcel; both may come back
   * null because the fields are nullable.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(directoryId)
    dest.writeString(directoryName)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ActionAssociateDirectoryForChannel> = ParcelCreator()
  }

  internal class ParcelCreator : Parcelable.Creator<ActionAssociateDirectoryForChannel> {
    override fun createFromParcel(parcel: Parcel) = ActionAssociateDirectoryForChannel(parcel.readString(), parcel.readString())
    override fun newArray(size: Int) = arrayOfNulls<ActionAssociateDirectoryForChannel>(size)
  }
}

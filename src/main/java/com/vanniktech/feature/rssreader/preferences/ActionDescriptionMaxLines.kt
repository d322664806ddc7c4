/*
 * Models one selectable choice for the description line limit, where -1 is labelled ∞ and any
 * other value shows as its number. It parcels as two ints: the value, then the selection as 1 or
 * 0.
 */
package com.vanniktech.feature.rssreader.preferences

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.ui.SelectableAction
import app.rssreader.getDatabase

internal data class ActionDescriptionMaxLines(val value: Int, override val isSelected: Boolean) : SelectableAction {
    override val iconRes: Int = 0

    override fun getLabel(context: Context): String {
        getDatabase(context)
        // For example, -1 gives "∞" and 3 gives "3".
        return if (value == -1) "∞" else value.toString()
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ActionDescriptionMaxLines> = object : Parcelable.Creator<ActionDescriptionMaxLines> {
            override fun newArray(size: Int) = arrayOfNulls<ActionDescriptionMaxLines?>(size)
            // Reads in the same order writeToParcel writes; any non-zero second int counts as
            // selected.
            override fun createFromParcel(source: Parcel) = ActionDescriptionMaxLines(source.readInt(), source.readInt() != 0)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(value)
        dest.writeInt(if (isSelected) 1 else 0)
    }
}

/*
 * Wraps one DoNotDisturbMode with a selected flag as a SelectableAction for a selection list. The
 * label comes from the mode, and parcelling writes the constant's name and then the flag as 1 or
 * 0, which CREATOR reads back in that same order.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.config.getLabel
import com.vanniktech.ui.SelectableAction

internal data class ActionDoNotDisturbPreference(val doNotDisturb: DoNotDisturbMode, override val isSelected: Boolean) : SelectableAction {
    // No icon.
    override val iconRes = 0

    override fun getLabel(context: Context) = doNotDisturb.getLabel(context)

    /**
     * The write order must match createFromParcel: string first, then int, or restored actions get
     * the wrong values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(doNotDisturb.name)
        writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ActionDoNotDisturbPreference> {
            // Renaming a DoNotDisturbMode constant makes valueOf throw for already parcelled
            // state; a null name throws NullPointerException.
            override fun createFromParcel(parcel: Parcel) = ActionDoNotDisturbPreference(DoNotDisturbMode.valueOf(parcel.readString()!!), parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<ActionDoNotDisturbPreference>(size)
        }
    }
}

/*
 * Wraps a ToolbarColor and a selected flag as a SelectableAction, labelled through colorName. It
 * parcels as the enum name plus a 1 or 0 flag, and CREATOR reads them back in that order.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.packet.colorName
import app.rssreader.ui.ToolbarColor
import com.vanniktech.ui.SelectableAction

internal data class ActionToolbarColor(val toolbarColor: ToolbarColor, override val isSelected: Boolean) : SelectableAction {
    // No icon.
    override val iconRes = 0

    override fun getLabel(context: Context) = toolbarColor.colorName(context)

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Storing the name rather than the ordinal keeps parcelled state readable if the constants
        // are reordered.
        writeString(toolbarColor.name)
        writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ActionToolbarColor> {
            override fun createFromParcel(parcel: Parcel) = ActionToolbarColor(ToolbarColor.valueOf(parcel.readString()!!), parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<ActionToolbarColor>(size)
        }
    }
}

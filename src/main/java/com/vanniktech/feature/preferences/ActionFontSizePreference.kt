/*
 * Lets a FontSizePreference value appear as a selectable, parcelable list entry. The parcel holds
 * the enum name followed by the selection flag as an int, and CREATOR rebuilds the entry from
 * them.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.ads.getLabel
import app.preferences2.FontSizePreference
import com.vanniktech.ui.SelectableAction

data class ActionFontSizePreference(val fontSizePreference: FontSizePreference, override val isSelected: Boolean) : SelectableAction {
    // No icon.
    override val iconRes = 0

    override fun getLabel(context: Context) = fontSizePreference.getLabel(context)

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(fontSizePreference.name)
        writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ActionFontSizePreference> {
            // valueOf throws IllegalArgumentException for a name with no matching constant, and
            // any nonzero int reads back as selected.
            override fun createFromParcel(parcel: Parcel) = ActionFontSizePreference(FontSizePreference.valueOf(parcel.readString()!!), parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<ActionFontSizePreference>(size)
        }
    }
}

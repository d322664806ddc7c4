/*
 * Provides a parcelable singleton action labelled with the custom string. Parceling writes one
 * int, and reading consumes that int and returns the same instance.
 */
package com.vanniktech.feature.rssreader.itemdownload

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.vanniktech.rssreader.R
import com.vanniktech.ui.Action

internal object ActionPlaybackSpeedCustom : Action {
    override val iconRes: Int get() = 0

    override fun getLabel(context: Context): String = context.getString(R.string.custom)

    @JvmField val CREATOR: Parcelable.Creator<ActionPlaybackSpeedCustom> = object : Parcelable.Creator<ActionPlaybackSpeedCustom> {
        override fun newArray(size: Int) = arrayOfNulls<ActionPlaybackSpeedCustom?>(size)
        // Reads the int that writeToParcel wrote so the parcel's position stays in step, then
        // hands back the singleton rather than a new object.
        override fun createFromParcel(source: Parcel) = ActionPlaybackSpeedCustom.apply { source.readInt() }
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
}

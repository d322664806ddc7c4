/*
 * Presents a SoundChannel as a selectable, parcelable action labelled by
 * AnalyticsUtils.getSoundChannelName. The class is private to this file. Its parcel holds the
 * channel's enum name and then the selection flag.
 */
package com.vanniktech.feature.preferences

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.sound.SoundChannel
import app.util2.AnalyticsUtils
import com.vanniktech.ui.SelectableAction

private data class ActionSoundChannelPreference(val soundChannel: SoundChannel, override val isSelected: Boolean) : SelectableAction {
    // No icon.
    override val iconRes = 0

    override fun getLabel(context: Context) = AnalyticsUtils.getSoundChannelName(soundChannel, context)

    /**
     * createFromParcel reads the name and the flag in this same order, so the two methods must
     * change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(soundChannel.name)
        writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<ActionSoundChannelPreference> {
            override fun createFromParcel(parcel: Parcel) = ActionSoundChannelPreference(SoundChannel.valueOf(parcel.readString()!!), parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<ActionSoundChannelPreference>(size)
        }
    }
}

/*
 * RssReaderPreference holds the options of one preference level (`current`), an optional middle
 * level (`parent`) and the top level (`root`), plus a sealed `type` and an optional notification
 * channel id. `resolveValues` reads one setting through a `PreferenceMapper`, first at the current
 * level, then the parent, then the root, and wraps the results in a `PreferenceState`. The class
 * is Parcelable by hand: `writeToParcel` and `CREATOR.createFromParcel` must handle the fields in
 * the same order, with an int flag before the nullable parent. `equals`, `hashCode` and `toString`
 * cover all five constructor fields, and `withCurrent` copies a preference with new current
 * options.
 */
package com.vanniktech.feature.rssreader.preference

import android.os.Parcel
import android.os.Parcelable
import prefs.PreferenceMapper
import app.rssreader.preference.PreferenceState

class RssReaderPreference(
    val notificationChannelId: String?,
    val type: RssReaderPreferenceType,
    val current: RssReaderPreferenceOptions,
    val parent: RssReaderPreferenceOptions?,
    val root: RssReaderPreferenceOptions,
) : Parcelable {
    /**
     * The notification channel of channel and directory types. Only the root type has no channel
     * id.
     */
    val channelId: String?
        get() = when (type) {
            is RssReaderPreferenceTypeChannel -> notificationChannelId
            is RssReaderPreferenceTypeDirectory -> notificationChannelId
            is RssReaderPreferenceTypeRoot -> null
        }

    /**
     * The `when` has no else branch, so adding another subtype of the type forces this getter and
     * `channelId` to be updated.
     */
    val isNotRoot: Boolean
        get() = when (type) {
            is RssReaderPreferenceTypeChannel -> true
            is RssReaderPreferenceTypeDirectory -> true
            is RssReaderPreferenceTypeRoot -> false
        }

    /**
     * Example: parent reads null and root reads 5, with current null, gives current=5, globals=5,
     * groupsParent=null. Parent 3 and current 7 gives current=7, globals=3, groupsParent=3.
     */
    fun <T> resolveValues(mapper: PreferenceMapper<T>): PreferenceState<T, T> {
        // Falls back from the parent to the root when the parent has no value.
        val maybeGlobals = parent?.let(mapper::read)
        // Precondition: the root must yield a value for every mapper passed in, or `!!` throws a
        // NullPointerException.
        val globals = maybeGlobals ?: mapper.read(root)!!
        // Inside its own initializer `current` still means the property; only after this line does
        // the name refer to the value read.
        val current = mapper.read(current)

        return PreferenceState(
            current = current ?: globals,
            globals = globals,
            groupsParent = maybeGlobals,
            preference = this,
        )
    }

    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    override fun describeContents() = 0

    /**
     * Write order: channel id, type, current, parent flag plus parent, root. `createFromParcel`
     * reads in exactly this order, so any change must be made in both places.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(notificationChannelId)
        dest.writeParcelable(type, flags)
        current.writeToParcel(dest, flags)

        // The options are written with their own `writeToParcel`, which has no way to mark null,
        // so a 0 or 1 flag records whether a parent follows.
        if (parent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            parent.writeToParcel(dest, flags)
        }

        root.writeToParcel(dest, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RssReaderPreference) return false

        if (notificationChannelId != other.notificationChannelId) return false
        if (type != other.type) return false
        if (current != other.current) return false
        if (parent != other.parent) return false
        if (root != other.root) return false

        return true
    }

    /**
     * Matches `equals` field by field so equal preferences hash alike; a null channel id or parent
     * counts as 0.
     */
    override fun hashCode(): Int {
        var result = notificationChannelId?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        result = 31 * result + current.hashCode()
        result = 31 * result + (parent?.hashCode() ?: 0)
        result = 31 * result + root.hashCode()
        return result
    }

    override fun toString() =
        "RssReaderPreference(notificationChannelId=$notificationChannelId, type=$type, current=$current, parent=$parent, root=$root)"

    companion object {
        @JvmStatic
        fun withCurrent(preference: RssReaderPreference, current: RssReaderPreferenceOptions) =
            RssReaderPreference(
                notificationChannelId = preference.notificationChannelId,
                type = preference.type,

                current = current,
                parent = preference.parent,
                root = preference.root,
            )

        @JvmField val CREATOR: Parcelable.Creator<RssReaderPreference> = object : Parcelable.Creator<RssReaderPreference> {
            // The type is read with this class's loader; the `!!` holds because `writeToParcel`
            // always writes a non-null type.
            override fun createFromParcel(parcel: Parcel) = RssReaderPreference(
                notificationChannelId = parcel.readString(),
                type = parcel.readParcelable(RssReaderPreference::class.java.classLoader)!!,
                current = RssReaderPreferenceOptions.CREATOR.createFromParcel(parcel),
                parent = if (parcel.readInt() == 0) null else RssReaderPreferenceOptions.CREATOR.createFromParcel(parcel),
                root = RssReaderPreferenceOptions.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int) = arrayOfNulls<RssReaderPreference>(size)
        }
    }
}

/*
 * Describes which feed entries to select: an optional set of channel ids, a read-state type with
 * its direction, an optional onlyFrom restriction and an optional search term. The companion
 * factories build common filters and set every field they don't take to null. `channel` simply
 * wraps one id and calls `channels`. Parceling is written by hand, so `writeToParcel` and
 * `createFromParcel` must handle the fields in exactly the same order. Each nullable enum or set
 * is preceded by an int marker, where 0 means null.
 */
package com.vanniktech.feature.rssreader.filter

import android.os.Parcel
import android.os.Parcelable

public data class Filter(
  public val channels: Set<String>?,
  public val ofType: OfType,
  public val ofTypeDirection: OfTypeDirection,
  public val onlyFrom: OnlyFrom?,
  public val searchTerm: String?,
) : Parcelable {
  public companion object {
    public fun channels(ids: Set<String>, ofType: OfType, ofTypeDirection: OfTypeDirection): Filter =
      Filter(channels = ids, ofType = ofType, ofTypeDirection = ofTypeDirection, onlyFrom = null, searchTerm = null)

    public fun channel(id: String, ofType: OfType, ofTypeDirection: OfTypeDirection): Filter =
      channels(setOf(id), ofType, ofTypeDirection)

    public fun all(ofTypeDirection: OfTypeDirection): Filter = Filter(
      channels = null,
      ofType = OfType.ALL,
      ofTypeDirection = ofTypeDirection,
      onlyFrom = null,
      searchTerm = null,
    )

    public fun unread(ofTypeDirection: OfTypeDirection): Filter = Filter(
      channels = null,
      ofType = OfType.UNREAD,
      ofTypeDirection = ofTypeDirection,
      onlyFrom = null,
      searchTerm = null,
    )

    public fun read(ofTypeDirection: OfTypeDirection): Filter = Filter(
      channels = null,
      ofType = OfType.READ,
      ofTypeDirection = ofTypeDirection,
      onlyFrom = null,
      searchTerm = null,
    )

    public fun favorites(ofTypeDirection: OfTypeDirection): Filter = Filter(
      channels = null,
      ofType = OfType.FAVORITES,
      ofTypeDirection = ofTypeDirection,
      onlyFrom = null,
      searchTerm = null,
    )

    public fun downloaded(ofTypeDirection: OfTypeDirection): Filter = Filter(
      channels = null,
      ofType = OfType.DOWNLOADED,
      ofTypeDirection = ofTypeDirection,
      onlyFrom = null,
      searchTerm = null,
    )

    /**
     * A search keeps ofType at ALL, so the term is the only narrowing besides direction.
     */
    public fun searching(ofTypeDirection: OfTypeDirection, term: String): Filter = Filter(
      channels = null,
      ofType = OfType.ALL,
      ofTypeDirection = ofTypeDirection,
      onlyFrom = null,
      searchTerm = term,
    )

    @JvmField
    public val CREATOR: Parcelable.Creator<Filter> = object : Parcelable.Creator<Filter> {
      override fun createFromParcel(source: Parcel): Filter {
        // A marker of 0 gives null, and any other value means a count and that many strings
        // follow. For example, {"a","b"} is written as 1, 2, "a", "b".
        val channels = when (source.readInt()) {
          0 -> null
          else -> buildSet {
            repeat(source.readInt()) {
              // `!!` throws if a null string was stored, since null entries are not allowed in the
              // set.
              add(source.readString()!!)
            }
          }
        }
        // Enums travel by name, so `valueOf` throws IllegalArgumentException if the name no longer
        // matches a constant.
        val ofType = OfType.valueOf(source.readString()!!)
        val ofTypeDirection = OfTypeDirection.valueOf(source.readString()!!)
        val onlyFrom = when (source.readInt()) {
          0 -> null
          else -> OnlyFrom.valueOf(source.readString()!!)
        }
        // No marker is needed here, because `writeString` and `readString` carry null directly.
        val searchTerm = source.readString()

        return Filter(channels, ofType, ofTypeDirection, onlyFrom, searchTerm)
      }

      // The array is filled with nulls, and the platform populates it afterwards.
      override fun newArray(size: Int): Array<Filter?> = Array(size) { null }
    }
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The write order must mirror `createFromParcel`: the channels marker, count and ids, then
    // ofType, direction, the onlyFrom marker and name, and finally searchTerm.
    when (channels) {
      null -> dest.writeInt(0)

      else -> {
        dest.writeInt(1)
        dest.writeInt(channels.size)
        channels.forEach {
          dest.writeString(it)
        }
      }
    }

    dest.writeString(ofType.name)
    dest.writeString(ofTypeDirection.name)

    when (onlyFrom) {
      null -> dest.writeInt(0)

      else -> {
        dest.writeInt(1)
        dest.writeString(onlyFrom.name)
      }
    }

    dest.writeString(searchTerm)
  }
}

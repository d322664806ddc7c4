/*
 * Holds a named set of reader options in which every setting except the name may be null, and
 * carries that set both through kotlinx serialization under fixed snake_case keys and through an
 * Android Parcel. writeToParcel writes each field in declaration order through private helpers
 * that put a presence flag before each value, and CREATOR reads the fields back in that same
 * order, so the two sides must always change together. The companion copy builds a new instance
 * that keeps only the fields picked by a bit mask.
 */
package com.vanniktech.feature.rssreader.preference

import android.os.Parcel
import android.os.Parcelable
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A field's position here also fixes its bit in copy and its slot in the parcel, so inserting a
 * field shifts every later bit and changes the meaning of any existing mask value.
 */
@Serializable
data class RssReaderPreferenceOptions(
  @SerialName("name") val name: String,
  @SerialName("refresh_on_start_up") val refreshOnStartUp: Boolean?,
  @SerialName("show_read_unread_button") val showReadUnreadButton: Boolean?,
  @SerialName("show_favorites_button") val showFavoritesButton: Boolean?,
  @SerialName("show_share_button") val showShareButton: Boolean?,
  @SerialName("show_images_when_available") val showImagesWhenAvailable: Boolean?,
  @SerialName("use_channel_image_as_fallback") val useChannelImageAsFallback: Boolean?,
  @SerialName("show_title_when_available") val showTitleWhenAvailable: Boolean?,
  @SerialName("show_description_when_available") val showDescriptionWhenAvailable: Boolean?,
  @SerialName("show_comments_button_when_available") val showCommentsButtonWhenAvailable: Boolean?,
  @SerialName("prefer_reading_mode") val preferReadingMode: Boolean?,
  @SerialName("use_in_app_browser") val useInAppBrowser: Boolean?,
  @SerialName("mark_item_as_read_when_opening") val markItemAsReadWhenOpening: Boolean?,
  @SerialName("mark_items_as_read_when_scrolling") val markItemsAsReadWhenScrolling: Boolean?,
  @SerialName("description_max_lines") val descriptionMaxLines: Int?,
  @SerialName("background_refresh_interval") val backgroundRefreshInterval: Duration?,
  @SerialName("delete_read_items_after_days") val deleteReadItemsAfterDays: Duration?,
  @SerialName("delete_unread_items_after_days") val deleteUnreadItemsAfterDays: Duration?,
  @SerialName("skip_media_to_position_ms") val skipMediaToPositionMs: Long?,
  @SerialName("font_size_title") val fontSizeTitle: Float?,
  @SerialName("font_size_description") val fontSizeDescription: Float?,
  @SerialName("font_size_footer") val fontSizeFooter: Float?,
) : Parcelable {
  // Returns 0 because no field holds a file descriptor.
  override fun describeContents() = 0

  // The order of these writes is the wire format: if createFromParcel reads in any other order,
  // every later value is taken from the wrong bytes.
  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) {
    dest.writeString(name)
    dest.writeOptionalBoolean(refreshOnStartUp)
    dest.writeOptionalBoolean(showReadUnreadButton)
    dest.writeOptionalBoolean(showFavoritesButton)
    dest.writeOptionalBoolean(showShareButton)
    dest.writeOptionalBoolean(showImagesWhenAvailable)
    dest.writeOptionalBoolean(useChannelImageAsFallback)
    dest.writeOptionalBoolean(showTitleWhenAvailable)
    dest.writeOptionalBoolean(showDescriptionWhenAvailable)
    dest.writeOptionalBoolean(showCommentsButtonWhenAvailable)
    dest.writeOptionalBoolean(preferReadingMode)
    dest.writeOptionalBoolean(useInAppBrowser)
    dest.writeOptionalBoolean(markItemAsReadWhenOpening)
    dest.writeOptionalBoolean(markItemsAsReadWhenScrolling)
    dest.writeOptionalInt(descriptionMaxLines)
    // A Duration crosses the parcel as its whole milliseconds and is rebuilt from them on read;
    // null still takes only the presence flag.
    dest.writeOptionalLong(backgroundRefreshInterval?.inWholeMilliseconds)
    // Sub-millisecond parts are dropped here, so a duration of 1.5 ms comes back from the parcel
    // as 1 ms.
    dest.writeOptionalLong(deleteReadItemsAfterDays?.inWholeMilliseconds)
    dest.writeOptionalLong(deleteUnreadItemsAfterDays?.inWholeMilliseconds)
    // Already a Long, so it goes across unchanged with no unit conversion.
    dest.writeOptionalLong(skipMediaToPositionMs)
    dest.writeOptionalFloat(fontSizeTitle)
    dest.writeOptionalFloat(fontSizeDescription)
    dest.writeOptionalFloat(fontSizeFooter)
  }

  companion object {
    /**
     * Java form of copy: every field whose bit (1 shl its position, name being 0) is clear in
     * keepMask is reset to null, so that setting inherits again; the name always stays.
     */
    @JvmStatic
    fun copy(options: RssReaderPreferenceOptions, keepMask: Int): RssReaderPreferenceOptions {
      // For example, keepMask = 6 (binary 110) keeps refreshOnStartUp (bit 1) and
      // showReadUnreadButton (bit 2) and nulls the rest. Bit 0 and bits above 21 have no effect,
      // and a field that is already null stays null whatever its bit.
      fun <T> keep(index: Int, value: T?): T? = if (keepMask and (1 shl index) != 0) value else null

      // Arguments are positional, so they must follow the constructor's order, and each index must
      // match its field's position.
      return with(options) {
        RssReaderPreferenceOptions(
          name,
          keep(1, refreshOnStartUp),
          keep(2, showReadUnreadButton),
          keep(3, showFavoritesButton),
          keep(4, showShareButton),
          keep(5, showImagesWhenAvailable),
          keep(6, useChannelImageAsFallback),
          keep(7, showTitleWhenAvailable),
          keep(8, showDescriptionWhenAvailable),
          keep(9, showCommentsButtonWhenAvailable),
          keep(10, preferReadingMode),
          keep(11, useInAppBrowser),
          keep(12, markItemAsReadWhenOpening),
          keep(13, markItemsAsReadWhenScrolling),
          keep(14, descriptionMaxLines),
          keep(15, backgroundRefreshInterval),
          keep(16, deleteReadItemsAfterDays),
          keep(17, deleteUnreadItemsAfterDays),
          keep(18, skipMediaToPositionMs),
          keep(19, fontSizeTitle),
          keep(20, fontSizeDescription),
          keep(21, fontSizeFooter),
        )
      }
    }

    @Suppress("unused")
    @JvmField val CREATOR = object : Parcelable.Creator<RssReaderPreferenceOptions> {
      // The reads follow writeToParcel's order field by field. The !! only throws if a null string
      // sits where name was written, and writeToParcel always writes a non-null name.
      override fun createFromParcel(parcel: Parcel) = RssReaderPreferenceOptions(
        name = parcel.readString()!!,
        refreshOnStartUp = parcel.readOptionalBoolean(),
        showReadUnreadButton = parcel.readOptionalBoolean(),
        showFavoritesButton = parcel.readOptionalBoolean(),
        showShareButton = parcel.readOptionalBoolean(),
        showImagesWhenAvailable = parcel.readOptionalBoolean(),
        useChannelImageAsFallback = parcel.readOptionalBoolean(),
        showTitleWhenAvailable = parcel.readOptionalBoolean(),
        showDescriptionWhenAvailable = parcel.readOptionalBoolean(),
        showCommentsButtonWhenAvailable = parcel.readOptionalBoolean(),
        preferReadingMode = parcel.readOptionalBoolean(),
        useInAppBrowser = parcel.readOptionalBoolean(),
        markItemAsReadWhenOpening = parcel.readOptionalBoolean(),
        markItemsAsReadWhenScrolling = parcel.readOptionalBoolean(),
        descriptionMaxLines = parcel.readOptionalInt(),
        backgroundRefreshInterval = parcel.readOptionalLong()?.milliseconds,
        deleteReadItemsAfterDays = parcel.readOptionalLong()?.milliseconds,
        deleteUnreadItemsAfterDays = parcel.readOptionalLong()?.milliseconds,
        skipMediaToPositionMs = parcel.readOptionalLong(),
        fontSizeTitle = parcel.readOptionalFloat(),
        fontSizeDescription = parcel.readOptionalFloat(),
        fontSizeFooter = parcel.readOptionalFloat(),
      )

      // Returns an array of the requested size that holds only nulls, for the Parcel to fill.
      override fun newArray(size: Int) = arrayOfNulls<RssReaderPreferenceOptions?>(size)
    }
  }
}

// Nullable values are stored as a presence flag (0 or 1) followed by the value itself.
private fun Parcel.writeOptionalBoolean(value: Boolean?) {
  // On the wire, null is [0], false is [1, 0] and true is [1, 1], so null and false stay distinct.
  if (value == null) {
    writeInt(0)
  } else {
    writeInt(1)
    // The boolean is stored as a full int, so a present value takes two ints.
    writeInt(if (value) 1 else 0)
  }
}

private fun Parcel.writeOptionalInt(value: Int?) {
  if (value == null) {
    writeInt(0)
  } else {
    writeInt(1)
    writeInt(value)
  }
}

/**
 * A present value is an int flag followed by an 8-byte long; null writes only the flag.
 */
private fun Parcel.writeOptionalLong(value: Long?) {
  if (value == null) {
    writeInt(0)
  } else {
    writeInt(1)
    writeLong(value)
  }
}

private fun Parcel.writeOptionalFloat(value: Float?) {
  if (value == null) {
    writeInt(0)
  } else {
    writeInt(1)
    writeFloat(value)
  }
}

/**
 * The flag is read first and the value only when the flag is nonzero; any nonzero value counts as
 * true, so [1, 0] gives false and [0] gives null.
 */
private fun Parcel.readOptionalBoolean(): Boolean? = if (readInt() == 0) null else readInt() != 0

private fun Parcel.readOptionalInt(): Int? = if (readInt() == 0) null else readInt()

/**
 * Reads exactly the layout that writeOptionalLong writes, and it also serves the Duration fields,
 * which the caller rebuilds from milliseconds.
 */
private fun Parcel.readOptionalLong(): Long? = if (readInt() == 0) null else readLong()

private fun Parcel.readOptionalFloat(): Float? = if (readInt() == 0) null else readFloat()

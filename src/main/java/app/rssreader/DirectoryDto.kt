/*
 * Converts DirectoryDto to and from a serialized object with snake_case keys, using a hand-written
 * KSerializer rather than a plugin-generated one. The descriptor lists 26 elements at indices 0 to
 * 25. Serialize and deserialize refer to those same indices, so all three must stay in the same
 * order when a field is added, removed or moved. Encoding always writes id and name, and writes
 * the rest only when they differ from their defaults, unless the format asks for defaults.
 * Decoding starts every field at its default, overwrites whatever keys arrive, then requires id
 * and name before building the instance.
 */
package app.rssreader

import kotlinx.serialization.SerializationException

import com.vanniktech.ui.Color
import app.rssreader.ui.ColorSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The with argument sends every encode and decode of DirectoryDto to the nested Serializer object,
 * including when it appears inside lists or other classes. The property defaults here must match
 * the starting values of the locals in deserialize, because absent keys leave those locals
 * untouched.
 */
@Serializable(with = DirectoryDto.Serializer::class)
data class DirectoryDto(
    val id: String,
    val name: String,
    val collapsed: Boolean = false,
    val showImagesWhenAvailable: Boolean? = null,
    val useChannelImageAsFallback: Boolean? = null,
    val showTitleWhenAvailable: Boolean? = null,
    val showDescriptionWhenAvailable: Boolean? = null,
    val showCommentsButtonWhenAvailable: Boolean? = null,
    val preferReadingMode: Boolean? = null,
    val useInAppBrowser: Boolean? = null,
    val markItemAsReadWhenOpening: Boolean? = null,
    val showReadUnreadButton: Boolean? = null,
    val showFavoritesButton: Boolean? = null,
    val showShareButton: Boolean? = null,
    val descriptionMaxLines: Int? = null,
    val refreshOnStartUp: Boolean? = null,
    val backgroundRefreshInterval: Long? = null,
    val deleteReadItemsAfterDays: Long? = null,
    val deleteUnreadItemsAfterDays: Long? = null,
    val skipMediaToPositionMs: Long? = null,
    val markItemsAsReadWhenScrolling: Boolean? = null,
    val customOrder: Int? = null,
    @Serializable(with = ColorSerializer::class) val color: Color? = null,
    val fontSizeTitle: Float? = null,
    val fontSizeDescription: Float? = null,
    val fontSizeFooter: Float? = null,
) {
    /**
     * The opt-in covers experimental kotlinx.serialization calls made below, such as
     * shouldEncodeElementDefault.
     */
    @OptIn(ExperimentalSerializationApi::class)
    object Serializer : KSerializer<DirectoryDto> {
        /**
         * Formats use the serial name as written, and it appears in the MissingFieldException
         * thrown by deserialize. The element names are the keys seen in encoded output. Renaming
         * one changes the stored format, so data written under the old name no longer maps to that
         * field.
         */
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("com.vanniktech.feature.rssreader.DirectoryDto") {
                // id and name are not marked optional, so formats treat them as required;
                // deserialize also checks for them itself after reading all input.
                element("id", String.serializer().descriptor)
                element("name", String.serializer().descriptor)
                // Unlike every later element, collapsed uses a non-nullable Boolean descriptor, so
                // its declared values are only true or false.
                element("collapsed", Boolean.serializer().descriptor, isOptional = true)
                // Each element from here on is both nullable and optional: the key may be missing,
                // and its value may be null.
                element("show_images_when_available", Boolean.serializer().nullable.descriptor, isOptional = true)
                element("use_channel_image_as_fallback", Boolean.serializer().nullable.descriptor, isOptional = true)
                element("show_title_when_available", Boolean.serializer().nullable.descriptor, isOptional = true)
                element("show_description_when_available", Boolean.serializer().nullable.descriptor, isOptional = true)
                element("show_comments_button_when_available", Boolean.serializer().nullable.descriptor, isOptional = true)
                element("prefer_reading_mode", Boolean.serializer().nullable.descriptor, isOptional = true)
                element("use_in_app_browser", Boolean.serializer().nullable.descriptor, isOptional = true)
                element("mark_item_as_read_when_opening", Boolean.serializer().nullable.descriptor, isOptional = true)
                element("show_read_unread_button", Boolean.serializer().nullable.descriptor, isOptional = true)
                element("show_favorites_button", Boolean.serializer().nullable.descriptor, isOptional = true)
                element("show_share_button", Boolean.serializer().nullable.descriptor, isOptional = true)
                element("description_max_lines", Int.serializer().nullable.descriptor, isOptional = true)
                element("refresh_on_start_up", Boolean.serializer().nullable.descriptor, isOptional = true)
                element("background_refresh_interval", Long.serializer().nullable.descriptor, isOptional = true)
                element("delete_read_items_after_days", Long.serializer().nullable.descriptor, isOptional = true)
                element("delete_unread_items_after_days", Long.serializer().nullable.descriptor, isOptional = true)
                element("skip_media_to_position_ms", Long.serializer().nullable.descriptor, isOptional = true)
                element("mark_items_as_read_when_scrolling", Boolean.serializer().nullable.descriptor, isOptional = true)
                element("custom_order", Int.serializer().nullable.descriptor, isOptional = true)
                // color goes through ColorSerializer, matching the annotation on the color
                // property and the calls at index 22 in serialize and deserialize.
                element("color", ColorSerializer.nullable.descriptor, isOptional = true)
                element("font_size_title", Float.serializer().nullable.descriptor, isOptional = true)
                element("font_size_description", Float.serializer().nullable.descriptor, isOptional = true)
                element("font_size_footer", Float.serializer().nullable.descriptor, isOptional = true)
            }

        /**
         * Writes elements in descriptor index order. A value equal to its default is skipped
         * unless shouldEncodeElementDefault returns true for that index, which the format decides;
         * kotlinx Json answers with its encodeDefaults setting.
         */
        override fun serialize(encoder: Encoder, value: DirectoryDto) =
            encoder.encodeStructure(descriptor) {
                // id and name have no defaults, so they are written for every value.
                encodeStringElement(descriptor, 0, value.id)
                encodeStringElement(descriptor, 1, value.name)
                // Example: with a format that does not encode defaults, collapsed = false is
                // omitted and collapsed = true is written; on decoding, a missing key becomes
                // false again.
                if (shouldEncodeElementDefault(descriptor, 2) || value.collapsed) encodeBooleanElement(descriptor, 2, value.collapsed)
                // For the nullable fields the default is null, so normally only non-null values
                // are written; when the format asks for defaults, null itself is encoded through
                // encodeNullableSerializableElement.
                if (shouldEncodeElementDefault(descriptor, 3) || value.showImagesWhenAvailable != null) encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), value.showImagesWhenAvailable)
                if (shouldEncodeElementDefault(descriptor, 4) || value.useChannelImageAsFallback != null) encodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), value.useChannelImageAsFallback)
                if (shouldEncodeElementDefault(descriptor, 5) || value.showTitleWhenAvailable != null) encodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), value.showTitleWhenAvailable)
                if (shouldEncodeElementDefault(descriptor, 6) || value.showDescriptionWhenAvailable != null) encodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), value.showDescriptionWhenAvailable)
                if (shouldEncodeElementDefault(descriptor, 7) || value.showCommentsButtonWhenAvailable != null) encodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), value.showCommentsButtonWhenAvailable)
                if (shouldEncodeElementDefault(descriptor, 8) || value.preferReadingMode != null) encodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), value.preferReadingMode)
                if (shouldEncodeElementDefault(descriptor, 9) || value.useInAppBrowser != null) encodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), value.useInAppBrowser)
                if (shouldEncodeElementDefault(descriptor, 10) || value.markItemAsReadWhenOpening != null) encodeNullableSerializableElement(descriptor, 10, Boolean.serializer(), value.markItemAsReadWhenOpening)
                if (shouldEncodeElementDefault(descriptor, 11) || value.showReadUnreadButton != null) encodeNullableSerializableElement(descriptor, 11, Boolean.serializer(), value.showReadUnreadButton)
                if (shouldEncodeElementDefault(descriptor, 12) || value.showFavoritesButton != null) encodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), value.showFavoritesButton)
                if (shouldEncodeElementDefault(descriptor, 13) || value.showShareButton != null) encodeNullableSerializableElement(descriptor, 13, Boolean.serializer(), value.showShareButton)
                if (shouldEncodeElementDefault(descriptor, 14) || value.descriptionMaxLines != null) encodeNullableSerializableElement(descriptor, 14, Int.serializer(), value.descriptionMaxLines)
                if (shouldEncodeElementDefault(descriptor, 15) || value.refreshOnStartUp != null) encodeNullableSerializableElement(descriptor, 15, Boolean.serializer(), value.refreshOnStartUp)
                if (shouldEncodeElementDefault(descriptor, 16) || value.backgroundRefreshInterval != null) encodeNullableSerializableElement(descriptor, 16, Long.serializer(), value.backgroundRefreshInterval)
                if (shouldEncodeElementDefault(descriptor, 17) || value.deleteReadItemsAfterDays != null) encodeNullableSerializableElement(descriptor, 17, Long.serializer(), value.deleteReadItemsAfterDays)
                if (shouldEncodeElementDefault(descriptor, 18) || value.deleteUnreadItemsAfterDays != null) encodeNullableSerializableElement(descriptor, 18, Long.serializer(), value.deleteUnreadItemsAfterDays)
                if (shouldEncodeElementDefault(descriptor, 19) || value.skipMediaToPositionMs != null) encodeNullableSerializableElement(descriptor, 19, Long.serializer(), value.skipMediaToPositionMs)
                if (shouldEncodeElementDefault(descriptor, 20) || value.markItemsAsReadWhenScrolling != null) encodeNullableSerializableElement(descriptor, 20, Boolean.serializer(), value.markItemsAsReadWhenScrolling)
                if (shouldEncodeElementDefault(descriptor, 21) || value.customOrder != null) encodeNullableSerializableElement(descriptor, 21, Int.serializer(), value.customOrder)
                // color is encoded through ColorSerializer; the decoder reads index 22 with the
                // same serializer, so both must change together for values to round-trip.
                if (shouldEncodeElementDefault(descriptor, 22) || value.color != null) encodeNullableSerializableElement(descriptor, 22, ColorSerializer, value.color)
                if (shouldEncodeElementDefault(descriptor, 23) || value.fontSizeTitle != null) encodeNullableSerializableElement(descriptor, 23, Float.serializer(), value.fontSizeTitle)
                if (shouldEncodeElementDefault(descriptor, 24) || value.fontSizeDescription != null) encodeNullableSerializableElement(descriptor, 24, Float.serializer(), value.fontSizeDescription)
                // Index 25 is the highest in the descriptor; a new element would take index 26 in
                // the descriptor, here, and in deserialize.
                if (shouldEncodeElementDefault(descriptor, 25) || value.fontSizeFooter != null) encodeNullableSerializableElement(descriptor, 25, Float.serializer(), value.fontSizeFooter)
            }

        /**
         * Reads keys in whatever order the decoder reports them and holds each value in a local.
         * The constructor therefore runs only once, after all input is consumed.
         */
        override fun deserialize(decoder: Decoder): DirectoryDto = decoder.decodeStructure(descriptor) {
            // id and name start as null so that a missing key can be detected after the loop; the
            // other locals start at the same defaults as the constructor parameters.
            var id: String? = null
            var name: String? = null
            // A missing collapsed key leaves this false, matching the property default.
            var collapsed: Boolean = false
            var showImagesWhenAvailable: Boolean? = null
            var useChannelImageAsFallback: Boolean? = null
            var showTitleWhenAvailable: Boolean? = null
            var showDescriptionWhenAvailable: Boolean? = null
            var showCommentsButtonWhenAvailable: Boolean? = null
            var preferReadingMode: Boolean? = null
            var useInAppBrowser: Boolean? = null
            var markItemAsReadWhenOpening: Boolean? = null
            var showReadUnreadButton: Boolean? = null
            var showFavoritesButton: Boolean? = null
            var showShareButton: Boolean? = null
            var descriptionMaxLines: Int? = null
            var refreshOnStartUp: Boolean? = null
            var backgroundRefreshInterval: Long? = null
            var deleteReadItemsAfterDays: Long? = null
            var deleteUnreadItemsAfterDays: Long? = null
            var skipMediaToPositionMs: Long? = null
            var markItemsAsReadWhenScrolling: Boolean? = null
            var customOrder: Int? = null
            var color: Color? = null
            var fontSizeTitle: Float? = null
            var fontSizeDescription: Float? = null
            var fontSizeFooter: Float? = null

            // Loops until the decoder returns DECODE_DONE. Keys absent from the input never
            // produce their index, which is how omitted fields keep their defaults. The format
            // decides whether an unrecognized key stops decoding or is skipped, for example
            // through the Json ignoreUnknownKeys setting, before any index reaches this when.
            while (true) {
                // Any index other than DECODE_DONE and 0 to 25 is rejected with a
                // SerializationException.
                when (val index = decodeElementIndex(descriptor)) {
                    // DECODE_DONE marks the end of the structure; decodeStructure ends it once
                    // this block returns.
                    CompositeDecoder.DECODE_DONE -> break
                    // If the format reports the same key twice, the later value replaces the
                    // earlier one.
                    0 -> id = decodeStringElement(descriptor, 0)
                    1 -> name = decodeStringElement(descriptor, 1)
                    // Unlike the fields after it, collapsed is read with decodeBooleanElement
                    // rather than a nullable serializer, so how a null value is handled is left to
                    // the format.
                    2 -> collapsed = decodeBooleanElement(descriptor, 2)
                    // The current local is passed as the previous value. An explicit null in the
                    // input yields null, the same result as a missing key.
                    3 -> showImagesWhenAvailable = decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), showImagesWhenAvailable)
                    4 -> useChannelImageAsFallback = decodeNullableSerializableElement(descriptor, 4, Boolean.serializer(), useChannelImageAsFallback)
                    5 -> showTitleWhenAvailable = decodeNullableSerializableElement(descriptor, 5, Boolean.serializer(), showTitleWhenAvailable)
                    6 -> showDescriptionWhenAvailable = decodeNullableSerializableElement(descriptor, 6, Boolean.serializer(), showDescriptionWhenAvailable)
                    7 -> showCommentsButtonWhenAvailable = decodeNullableSerializableElement(descriptor, 7, Boolean.serializer(), showCommentsButtonWhenAvailable)
                    8 -> preferReadingMode = decodeNullableSerializableElement(descriptor, 8, Boolean.serializer(), preferReadingMode)
                    9 -> useInAppBrowser = decodeNullableSerializableElement(descriptor, 9, Boolean.serializer(), useInAppBrowser)
                    10 -> markItemAsReadWhenOpening = decodeNullableSerializableElement(descriptor, 10, Boolean.serializer(), markItemAsReadWhenOpening)
                    11 -> showReadUnreadButton = decodeNullableSerializableElement(descriptor, 11, Boolean.serializer(), showReadUnreadButton)
                    12 -> showFavoritesButton = decodeNullableSerializableElement(descriptor, 12, Boolean.serializer(), showFavoritesButton)
                    13 -> showShareButton = decodeNullableSerializableElement(descriptor, 13, Boolean.serializer(), showShareButton)
                    14 -> descriptionMaxLines = decodeNullableSerializableElement(descriptor, 14, Int.serializer(), descriptionMaxLines)
                    15 -> refreshOnStartUp = decodeNullableSerializableElement(descriptor, 15, Boolean.serializer(), refreshOnStartUp)
                    16 -> backgroundRefreshInterval = decodeNullableSerializableElement(descriptor, 16, Long.serializer(), backgroundRefreshInterval)
                    17 -> deleteReadItemsAfterDays = decodeNullableSerializableElement(descriptor, 17, Long.serializer(), deleteReadItemsAfterDays)
                    18 -> deleteUnreadItemsAfterDays = decodeNullableSerializableElement(descriptor, 18, Long.serializer(), deleteUnreadItemsAfterDays)
                    19 -> skipMediaToPositionMs = decodeNullableSerializableElement(descriptor, 19, Long.serializer(), skipMediaToPositionMs)
                    20 -> markItemsAsReadWhenScrolling = decodeNullableSerializableElement(descriptor, 20, Boolean.serializer(), markItemsAsReadWhenScrolling)
                    21 -> customOrder = decodeNullableSerializableElement(descriptor, 21, Int.serializer(), customOrder)
                    // color is read through ColorSerializer, the same serializer used for index 22
                    // when encoding.
                    22 -> color = decodeNullableSerializableElement(descriptor, 22, ColorSerializer, color)
                    23 -> fontSizeTitle = decodeNullableSerializableElement(descriptor, 23, Float.serializer(), fontSizeTitle)
                    24 -> fontSizeDescription = decodeNullableSerializableElement(descriptor, 24, Float.serializer(), fontSizeDescription)
                    25 -> fontSizeFooter = decodeNullableSerializableElement(descriptor, 25, Float.serializer(), fontSizeFooter)
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }

            // Only id and name have no fallback, so both are checked here, after the whole input
            // is read, rather than as keys arrive.
            if (id == null || name == null) {
                // The list names only the missing keys, id first. For example, input with only an
                // id key reports [name], and input with neither reports [id, name]. The
                // descriptor's serial name identifies the class in the message.
                throw MissingFieldException(
                    listOfNotNull(if (id == null) "id" else null, if (name == null) "name" else null),
                    descriptor.serialName,
                )
            }

            // The null check has already smart-cast id and name to String; every other field takes
            // its decoded value or its starting default.
            DirectoryDto(
                id = id,
                name = name,
                collapsed = collapsed,
                showImagesWhenAvailable = showImagesWhenAvailable,
                useChannelImageAsFallback = useChannelImageAsFallback,
                showTitleWhenAvailable = showTitleWhenAvailable,
                showDescriptionWhenAvailable = showDescriptionWhenAvailable,
                showCommentsButtonWhenAvailable = showCommentsButtonWhenAvailable,
                preferReadingMode = preferReadingMode,
                useInAppBrowser = useInAppBrowser,
                markItemAsReadWhenOpening = markItemAsReadWhenOpening,
                showReadUnreadButton = showReadUnreadButton,
                showFavoritesButton = showFavoritesButton,
                showShareButton = showShareButton,
                descriptionMaxLines = descriptionMaxLines,
                refreshOnStartUp = refreshOnStartUp,
                backgroundRefreshInterval = backgroundRefreshInterval,
                deleteReadItemsAfterDays = deleteReadItemsAfterDays,
                deleteUnreadItemsAfterDays = deleteUnreadItemsAfterDays,
                skipMediaToPositionMs = skipMediaToPositionMs,
                markItemsAsReadWhenScrolling = markItemsAsReadWhenScrolling,
                customOrder = customOrder,
                color = color,
                fontSizeTitle = fontSizeTitle,
                fontSizeDescription = fontSizeDescription,
                fontSizeFooter = fontSizeFooter,
            )
        }
    }
}

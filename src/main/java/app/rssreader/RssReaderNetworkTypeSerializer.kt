/*
 * Stores RssReaderNetworkType as one plain string: its key when writing, and
 * RssReaderNetworkType.fromString of that string when reading.
 */
package app.rssreader

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object RssReaderNetworkTypeSerializer : KSerializer<RssReaderNetworkType> {
    /**
     * A primitive STRING kind makes formats such as JSON write a bare string, not an object, and
     * the getter builds a new descriptor on each access.
     */
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("RssReaderNetworkType", PrimitiveKind.STRING)

    /**
     * deserialize depends on fromString accepting every string that serialize writes via key.
     */
    override fun deserialize(decoder: Decoder) = RssReaderNetworkType.fromString(decoder.decodeString())

    /**
     * Only value.key is written, so no other property of the value survives a round trip.
     */
    override fun serialize(
        encoder: Encoder,
        value: RssReaderNetworkType,
    ) = encoder.encodeString(value.key)
}

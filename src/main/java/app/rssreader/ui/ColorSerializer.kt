package app.rssreader.ui

import com.vanniktech.ui.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes value.argb as a primitive int and rebuilds the Color from that same int, so the round trip
 * keeps it.
 */
object ColorSerializer : KSerializer<Color> {
  override val descriptor: SerialDescriptor get() = PrimitiveSerialDescriptor("Color", PrimitiveKind.INT)
  override fun serialize(encoder: Encoder, value: Color) = encoder.encodeInt(value.argb)
  override fun deserialize(decoder: Decoder) = Color(decoder.decodeInt())
}

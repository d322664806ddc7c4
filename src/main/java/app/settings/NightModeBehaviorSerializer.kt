/*
 * Stores NightMode as a primitive string holding the enum constant's name, and reads that name
 * back when decoding.
 */
package app.settings

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import app.theme.night.NightMode

object NightModeBehaviorSerializer : KSerializer<NightMode> {
  override val descriptor: SerialDescriptor
    get() = PrimitiveSerialDescriptor("NightModeBehavior", PrimitiveKind.STRING)

  override fun deserialize(decoder: Decoder): NightMode {
    val value = decoder.decodeString()
    // Matching is exact and case-sensitive. Any unknown or renamed value decodes to FOLLOW_SYSTEM
    // instead of throwing.
    return NightMode.entries.firstOrNull { it.name == value } ?: NightMode.FOLLOW_SYSTEM
  }

  override fun serialize(encoder: Encoder, value: NightMode) {
    encoder.encodeString(value.name)
  }
}

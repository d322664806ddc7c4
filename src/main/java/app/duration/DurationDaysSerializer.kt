package app.duration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DurationDaysSerializer : KSerializer<Duration> {
  /**
   * Stored as a plain long, so the encoded value carries no unit; readers must know it counts
   * days.
   */
  override val descriptor: SerialDescriptor get() = PrimitiveSerialDescriptor("DurationDays", PrimitiveKind.LONG)
  override fun serialize(
    encoder: Encoder,
    value: Duration
  ) {
    // Partial days are dropped: 36 hours encodes as 1 and decodes as 24 hours.
    encoder.encodeLong(value.toLong(DurationUnit.DAYS))
  }

  override fun deserialize(decoder: Decoder): Duration = decoder.decodeLong().toDuration(DurationUnit.DAYS)
}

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

object DurationMinutesSerializer : KSerializer<Duration> {
  /**
   * Stored as a plain long, so the encoded value carries no unit; readers must know it counts
   * minutes.
   */
  override val descriptor: SerialDescriptor get() = PrimitiveSerialDescriptor("DurationMinutes", PrimitiveKind.LONG)
  override fun serialize(
    encoder: Encoder,
    value: Duration
  ) {
    // Partial minutes are dropped: 90 seconds encodes as 1 and decodes as 60 seconds.
    encoder.encodeLong(value.toLong(DurationUnit.MINUTES))
  }

  override fun deserialize(decoder: Decoder): Duration = decoder.decodeLong().toDuration(DurationUnit.MINUTES)
}

/*
 * Stores a Cron as one string: serialize writes its toString form, and deserialize passes the
 * decoded text to Cron.parse. Text that parse rejects throws from its require checks during
 * decoding.
 */
package app.schedule

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CronSerializer : KSerializer<Cron> {

    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("Cron", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Cron = Cron.parse(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Cron) {
        encoder.encodeString(value.toString())
    }
}

/*
 * Converts DoNotDisturbMode to and from a single int for kotlinx.serialization. serialize writes
 * the entry's value field, and deserialize maps an int back to the first entry that carries it.
 */
package com.vanniktech.feature.preferences

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stores DoNotDisturbMode as its plain int value.
 */
object DoNotDisturbSerializer : KSerializer<DoNotDisturbMode> {
  /**
   * Declared as a primitive INT, so formats write a bare number rather than a nested object.
   */
  override val descriptor: SerialDescriptor
    get() = PrimitiveSerialDescriptor("DoNotDisturb", PrimitiveKind.INT)

  override fun serialize(encoder: Encoder, value: DoNotDisturbMode) = encoder.encodeInt(value.value)

  override fun deserialize(decoder: Decoder): DoNotDisturbMode {
    val encoded: Int? = decoder.decodeInt()
    // An int that matches no entry's value yields UNKNOWN instead of an exception; if two entries
    // shared a value, the first declared would win.
    return DoNotDisturbMode.entries.firstOrNull { it.value == encoded } ?: DoNotDisturbMode.UNKNOWN
  }
}

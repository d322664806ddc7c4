/*
 * Shared serializer for string sets, used to persist filter history.
 */
package app.storage

import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

object Serializers {
    val SERIALIZER = SetSerializer(String.serializer())
}

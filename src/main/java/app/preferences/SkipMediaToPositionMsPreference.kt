/*
 * Stores an optional millisecond position as a Long under the fixed key skipMediaToPositionMs. A
 * read is null when nothing is stored, and writing null deletes the key.
 */
package app.preferences

import kotlin.reflect.KClass

class SkipMediaToPositionMsPreference(private val settings: Settings) : PreferenceDelegate<Long?>("skipMediaToPositionMs") {

    override fun readValue(key: String): Long? {
        val type: KClass<*> = Long::class
        // Type is Long::class, so this picks getLongOrNull: an absent key gives null, and a stored
        // 90000 gives 90000.
        val value = when (type) {
            Int::class -> settings.getIntOrNull(key)
            Long::class -> settings.getLongOrNull(key)
            String::class -> settings.getStringOrNull(key)
            Float::class -> settings.getFloatOrNull(key)
            Double::class -> settings.getDoubleOrNull(key)
            Boolean::class -> settings.getBooleanOrNull(key)

            else -> throw IllegalArgumentException("Invalid type!")
        }

        return value as Long?
    }

    override fun writeValue(value: Long?, key: String) =
            if (value == null) {
                // Deleting the key instead of storing a sentinel lets null be read back through
                // the containment check in getLongOrNull.
                settings.remove(key)
            } else {
                val type: KClass<*> = Long::class
                when (type) {
                    Int::class -> settings.putInt(key, value as Int)
                    Long::class -> settings.putLong(key, value as Long)
                    String::class -> settings.putString(key, value as String)
                    Float::class -> settings.putFloat(key, value as Float)
                    Double::class -> settings.putDouble(key, value as Double)
                    Boolean::class -> settings.putBoolean(key, value as Boolean)

                    else -> throw IllegalArgumentException("Invalid type!")
                }
            }
}

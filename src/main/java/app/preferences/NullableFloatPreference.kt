/*
 * Stores an optional Float under a key. Reads return null while the key is absent, and assigning
 * null deletes the key, so absence is the only form of null. A fixed type token routes both
 * directions to the Float calls on Settings.
 */
package app.preferences

import kotlin.reflect.KClass

class NullableFloatPreference(private val settings: Settings, key: String?) : PreferenceDelegate<Float?>(key) {

    override fun readValue(key: String): Float? {
        val type: KClass<*> = Float::class
        // Type is Float::class, so getFloatOrNull runs: a stored 1.5f reads back as 1.5f, and a
        // key that was never written reads as null.
        val value = when (type) {
            Int::class -> settings.getIntOrNull(key)
            Long::class -> settings.getLongOrNull(key)
            String::class -> settings.getStringOrNull(key)
            Float::class -> settings.getFloatOrNull(key)
            Double::class -> settings.getDoubleOrNull(key)
            Boolean::class -> settings.getBooleanOrNull(key)

            else -> throw IllegalArgumentException("Invalid type!")
        }

        return value as Float?
    }

    override fun writeValue(value: Float?, key: String) =
            if (value == null) {
                // Deleting rather than writing a sentinel float keeps every real value, 0f
                // included, distinct from null.
                settings.remove(key)
            } else {
                val type: KClass<*> = Float::class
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

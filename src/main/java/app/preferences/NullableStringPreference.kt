/*
 * Persists an optional String under a key, with null meaning the key is absent. A read goes
 * through getStringOrNull, which checks for the key first; writing null removes the key, and any
 * other value is saved with putString.
 */
package app.preferences

import kotlin.reflect.KClass

class NullableStringPreference(private val settings: Settings, key: String?) : PreferenceDelegate<String?>(key) {

    override fun readValue(key: String): String? {
        val type: KClass<*> = String::class
        // type is String::class, so this picks getStringOrNull: an empty string that was stored
        // reads back as an empty string, while an unset key reads as null.
        val value = when (type) {
            Int::class -> settings.getIntOrNull(key)
            Long::class -> settings.getLongOrNull(key)
            String::class -> settings.getStringOrNull(key)
            Float::class -> settings.getFloatOrNull(key)
            Double::class -> settings.getDoubleOrNull(key)
            Boolean::class -> settings.getBooleanOrNull(key)

            else -> throw IllegalArgumentException("Invalid type!")
        }

        return value as String?
    }

    override fun writeValue(value: String?, key: String) =
            if (value == null) {
                // Removing the key keeps a stored empty string distinct from null on later reads.
                settings.remove(key)
            } else {
                val type: KClass<*> = String::class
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

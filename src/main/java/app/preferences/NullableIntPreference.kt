/*
 * Persists an optional Int: reading an absent key gives null, and writing null removes the key.
 * Both methods use the constant type token to pick the Int calls on Settings, so values go
 * straight through putInt and getIntOrNull.
 */
package app.preferences

import kotlin.reflect.KClass

class NullableIntPreference(private val settings: Settings, key: String?) : PreferenceDelegate<Int?>(key) {

    override fun readValue(key: String): Int? {
        val type: KClass<*> = Int::class
        // Because type is Int::class, getIntOrNull is used; a stored 0 reads as 0 and stays
        // distinct from an unset key, which reads as null.
        val value = when (type) {
            Int::class -> settings.getIntOrNull(key)
            Long::class -> settings.getLongOrNull(key)
            String::class -> settings.getStringOrNull(key)
            Float::class -> settings.getFloatOrNull(key)
            Double::class -> settings.getDoubleOrNull(key)
            Boolean::class -> settings.getBooleanOrNull(key)

            else -> throw IllegalArgumentException("Invalid type!")
        }

        return value as Int?
    }

    override fun writeValue(value: Int?, key: String) =
            if (value == null) {
                // Null is represented only by the key's absence, so it is removed here.
                settings.remove(key)
            } else {
                val type: KClass<*> = Int::class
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

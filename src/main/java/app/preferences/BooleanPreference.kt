/*
 * Delegates a non-null Boolean to Settings, returning defaultValue whenever the key holds nothing.
 */
package app.preferences

class BooleanPreference(private val settings: Settings, key: String?, private val defaultValue: Boolean) : PreferenceDelegate<Boolean>(key) {

    override fun readValue(key: String) = settings.getBoolean(key, defaultValue)

    override fun writeValue(value: Boolean, key: String) = settings.putBoolean(key, value)
}

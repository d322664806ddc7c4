/*
 * Typed key-value store contract that the preference delegates read and write through;
 * SharedPreferencesSettings backs it with Android SharedPreferences.
 */
package app.preferences

interface Settings {
    /**
     * The OrNull getters return null for an absent key, while getters taking defaultValue return
     * that default instead.
     */
    fun getBooleanOrNull(key: String): Boolean?
    fun getLong(key: String, defaultValue: Long): Long
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun clear()
    fun putInt(key: String, value: Int)
    fun getFloatOrNull(key: String): Float?
    fun getAllKeys(): Set<String>
    fun getStringOrNull(key: String): String?
    fun getLongOrNull(key: String): Long?
    fun getInt(key: String, defaultValue: Int): Int
    fun getIntOrNull(key: String): Int?
    fun putDouble(key: String, value: Double)
    fun getDoubleOrNull(key: String): Double?
    fun contains(key: String): Boolean
    fun putLong(key: String, value: Long)
    fun getFloat(key: String, defaultValue: Float): Float
    fun putBoolean(key: String, value: Boolean)
    fun putFloat(key: String, value: Float)
    fun putString(key: String, value: String)
    fun remove(key: String)
}

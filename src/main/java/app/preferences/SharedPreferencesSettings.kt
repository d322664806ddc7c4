/*
 * Implements Settings over an Android SharedPreferences instance. Getters read it directly, and
 * each mutator opens its own editor, queues its change and flushes it, so separate put calls are
 * not batched together. The OrNull getters check that the key exists before reading, which turns
 * absence into null. Doubles are stored as Long bit patterns, so putDouble and getDoubleOrNull
 * must be used together on a key. The nested factory opens the preference file by name from the
 * application context.
 */
package app.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.vanniktech.rssreader.RssReaderApplication

class SharedPreferencesSettings(private val preferences: SharedPreferences) : Settings {

    /**
     * Chooses between commit, which writes synchronously and reports success, and apply, which
     * updates memory at once and writes to disk in the background; with false every mutator uses
     * apply.
     */
    private val commitChanges = false

    /**
     * The false default is not returned for a stored key, because the read only happens after the
     * containment check; an absent key yields null.
     */
    override fun getBooleanOrNull(key: String) = if (key in preferences) preferences.getBoolean(key, false) else null

    override fun getLong(key: String, defaultValue: Long) = preferences.getLong(key, defaultValue)

    override fun getBoolean(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)

    @SuppressLint("CommitPrefEdits")
    override fun clear() {
        val editor = preferences.edit()
        // Every existing key is queued for removal on one editor, so the single flush below drops
        // them together.
        preferences.all.keys.forEach { key ->
            editor.remove(key)
        }
        if (commitChanges) editor.commit() else editor.apply()
    }

    @SuppressLint("CommitPrefEdits")
    override fun putInt(key: String, value: Int) {
        val editor = preferences.edit().putInt(key, value)
        if (commitChanges) editor.commit() else editor.apply()
    }

    override fun getFloatOrNull(key: String) = if (key in preferences) preferences.getFloat(key, 0f) else null

    override fun getAllKeys() = preferences.all.keys

    /**
     * The empty-string default only matters if the key is missing, and that case already returns
     * null.
     */
    override fun getStringOrNull(key: String) = if (key in preferences) preferences.getString(key, "") else null

    override fun getLongOrNull(key: String) = if (key in preferences) preferences.getLong(key, 0L) else null

    override fun getInt(key: String, defaultValue: Int) = preferences.getInt(key, defaultValue)

    override fun getIntOrNull(key: String) = if (key in preferences) preferences.getInt(key, 0) else null

    @SuppressLint("CommitPrefEdits")
    override fun putDouble(key: String, value: Double) {
        // Stores the raw IEEE 754 bits as a Long; getDoubleOrNull reverses this with
        // longBitsToDouble, so 0.5 comes back exactly as 0.5.
        val editor = preferences.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value))
        if (commitChanges) editor.commit() else editor.apply()
    }

    override fun getDoubleOrNull(key: String) =
        if (key in preferences) java.lang.Double.longBitsToDouble(preferences.getLong(key, java.lang.Double.doubleToRawLongBits(0.0))) else null

    override fun contains(key: String) = key in preferences

    @SuppressLint("CommitPrefEdits")
    override fun putLong(key: String, value: Long) {
        val editor = preferences.edit().putLong(key, value)
        if (commitChanges) editor.commit() else editor.apply()
    }

    override fun getFloat(key: String, defaultValue: Float) = preferences.getFloat(key, defaultValue)

    @SuppressLint("CommitPrefEdits")
    override fun putBoolean(key: String, value: Boolean) {
        val editor = preferences.edit().putBoolean(key, value)
        if (commitChanges) editor.commit() else editor.apply()
    }

    @SuppressLint("CommitPrefEdits")
    override fun putFloat(key: String, value: Float) {
        val editor = preferences.edit().putFloat(key, value)
        if (commitChanges) editor.commit() else editor.apply()
    }

    @SuppressLint("CommitPrefEdits")
    override fun putString(key: String, value: String) {
        val editor = preferences.edit().putString(key, value)
        if (commitChanges) editor.commit() else editor.apply()
    }

    @SuppressLint("CommitPrefEdits")
    override fun remove(key: String) {
        val editor = preferences.edit().remove(key)
        if (commitChanges) editor.commit() else editor.apply()
    }

    class SharedPreferencesSettingsFactory(application: RssReaderApplication) {
        private val context = application.applicationContext

        fun create(name: String?): SharedPreferencesSettings {
            // A null name falls back to packageName plus _preferences, so package a.b opens the
            // file a.b_preferences; MODE_PRIVATE limits access to this app.
            val sharedPreferences = context.getSharedPreferences(name ?: context.packageName + "_preferences", Context.MODE_PRIVATE)

            return SharedPreferencesSettings(sharedPreferences)
        }
    }
}

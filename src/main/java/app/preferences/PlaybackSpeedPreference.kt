/*
 * Persists a Float under the fixed key playbackSpeed, reading 1f until a value is written.
 */
package app.preferences

class PlaybackSpeedPreference(private val settings: Settings) : PreferenceDelegate<Float>("playbackSpeed") {

    val defaultValue: Float = 1f

    override fun readValue(key: String) = settings.getFloat(key, defaultValue)

    override fun writeValue(value: Float, key: String) = settings.putFloat(key, value)
}

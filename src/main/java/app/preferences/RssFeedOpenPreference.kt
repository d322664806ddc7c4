/*
 * Persists an Int under rss-feed-open, reading 1 until a value has been written there.
 */
package app.preferences

class RssFeedOpenPreference(private val settings: Settings) : PreferenceDelegate<Int>("rss-feed-open") {

    val defaultValue: Int = 1

    override fun readValue(key: String) = settings.getInt(key, defaultValue)

    override fun writeValue(value: Int, key: String) = settings.putInt(key, value)
}

/*
 * Persists a Long under rss-feed-open-timestamp, reading 0 until a value has been written there.
 */
package app.preferences

class RssFeedOpenTimestampPreference(private val settings: Settings) : PreferenceDelegate<Long>("rss-feed-open-timestamp") {

    val defaultValue: Long = 0

    override fun readValue(key: String) = settings.getLong(key, defaultValue)

    override fun writeValue(value: Long, key: String) = settings.putLong(key, value)
}

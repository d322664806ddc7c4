/*
 * Stores the chosen RssReaderNetworkType in Settings as a string, for use as a delegated property.
 */
package app.rssreader

import app.preferences.Settings
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class NetworkTypePreference(private val settings: Settings) : ReadWriteProperty<Any?, RssReaderNetworkType> {
    private val preferenceKey = "preferenceNetworkType"

    /**
     * When nothing is stored, fromString receives null; writing puts value.key under the same key.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): RssReaderNetworkType = settings.getStringOrNull(preferenceKey).let {
        RssReaderNetworkType.fromString(it)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: RssReaderNetworkType) = settings.putString(preferenceKey, value.key)
}

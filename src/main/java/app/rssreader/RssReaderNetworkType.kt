package app.rssreader

import kotlinx.serialization.Serializable

/**
 * The network the background refresh waits for. [key] is what NetworkTypePreference stores.
 */
@Serializable(with = RssReaderNetworkTypeSerializer::class)
enum class RssReaderNetworkType(val key: String) {
  UNMETERED("wifi"),
  CONNECTED("wifi_or_cellular"),
  ;

  companion object {
    /**
     * Anything but the key of CONNECTED, an unset value included, gives UNMETERED.
     */
    fun fromString(value: String?): RssReaderNetworkType = entries.firstOrNull { it.key == value } ?: UNMETERED
  }
}

package labels

import android.content.Context
import app.rssreader.RssReaderNetworkType
import com.vanniktech.rssreader.R

/**
 * The name of the network type as the settings show it.
 */
fun RssReaderNetworkType.displayName(context: Context): String = when (this) {
  RssReaderNetworkType.UNMETERED -> context.getString(R.string.rss_reader_network_type_wifi)
  RssReaderNetworkType.CONNECTED -> context.getString(R.string.rss_reader_network_type_wifi_or_cellular)
}

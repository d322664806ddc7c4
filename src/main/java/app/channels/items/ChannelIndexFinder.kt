/*
 * Returns the index of the first filter with exactly the current filter's channels, a compatible
 * type, and neither filter being a directory, or null when none matches or the current filter has
 * no channels.
 */
package app.channels.items

import app.filter.FilterType
import app.filter.RssReaderFilter

object ChannelIndexFinder : IndexFinder {
    override fun findIndex(list: ArrayList<RssReaderFilter>, current: RssReaderFilter): Int? =
        list.indexOfFirst { filter ->
            val channelIsSame = !current.hasNoChannels() && filter.channels == current.channels
            // Downloaded filters only match downloaded ones, while a favorites filter accepts any
            // type.
            val typeIsSame = when (current.ofType) {
                FilterType.ALL,
                FilterType.UNREAD,
                FilterType.READ,
                -> filter.ofType != FilterType.DOWNLOADED
                FilterType.FAVORITES -> true
                FilterType.DOWNLOADED -> filter.ofType == FilterType.DOWNLOADED
            }
            val directoryIsSame =
                !filter.isDirectory &&
                    filter.isDirectory == current.isDirectory
            channelIsSame &&
                typeIsSame &&
                directoryIsSame
        }.takeIf { it >= 0 }
}

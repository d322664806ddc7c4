/*
 * Turns each emitted list of per-channel statistics into one complete drawer list and forwards it
 * to the upstream collector. Counted summary entries and per-channel downloaded rows are built
 * first. Then a single pass over the input adds directory headers and channel rows. These are
 * sorted together by their sort keys, and fixed action entries are appended after them. A header
 * is built each time the directory id changes from that of the last header, so the channels of one
 * directory are expected to arrive next to each other in the input.
 */
package app.rssreader

import app.channels.items.DrawerItem
import app.channels.items.DrawerItemAddChannel
import app.channels.items.DrawerItemAll
import app.channels.items.DrawerItemChannel
import app.channels.items.DrawerItemChannelDownloaded
import app.channels.items.DrawerItemChannels
import app.channels.items.DrawerItemDirectory
import app.channels.items.DrawerItemDownloaded
import app.channels.items.DrawerItemFavorites
import app.channels.items.DrawerItemFilter
import app.channels.items.DrawerItemOpmlExport
import app.channels.items.DrawerItemOpmlImport
import app.channels.items.DrawerItemRead
import app.channels.items.DrawerItemSearchType
import app.channels.items.DrawerItemUnread
import app.channels.items.DrawerItems
import app.channels.items.SortKey
import feedsearch.ChannelSearchType
import kotlinx.coroutines.flow.FlowCollector

internal class DrawerItemsCollector<T>(
    private val upstream: FlowCollector<DrawerItems>,
    private val repository: RssReaderSqldelightDatabase,
) : FlowCollector<List<ChannelDirectoryStatistics>> {
    override suspend fun emit(value: List<ChannelDirectoryStatistics>) {
        // Read once per emission and reused for every item built below.
        val readerSettings = repository.settings

        // A channel counts as downloaded only when both download counts are positive; the smaller
        // of the two is used, e.g. 3 by local path and 2 by item id gives 2.
        val downloadedChannels = value
            .filter { minOf(it.downloadCountByLocalPath, it.downloadCountByItemId) > 0 }

        // Sums those per-channel minimums, e.g. channels with (3, 2) and (1, 4) give 2 + 1 = 3.
        val downloadCount = downloadedChannels
            .sumOf { minOf(it.downloadCountByLocalPath, it.downloadCountByItemId) }

        // With the downloaded entry collapsed no per-channel downloaded rows are built, so
        // DrawerItemDownloaded gets collapsed = true even when downloads exist.
        val drawerItemChannelDownloadedList = if (readerSettings.downloadedCollapsed) {
            emptyList<DrawerItemChannelDownloaded>()
        } else {
            // Each row's key starts with the same custom order as DrawerItemDownloaded, followed
            // by the directory and channel orders.
            downloadedChannels
                .map { channelDirectoryStatistics ->
                    val sortKey = SortKey(
                        readerSettings.customOrderDownloaded,
                        channelDirectoryStatistics.directoryCustomOrder,
                        channelDirectoryStatistics.channelCustomOrder
                    )
                    DrawerItemChannelDownloaded(channelDirectoryStatistics, customOrder = sortKey)
                }
        }

        // The fifth slot is null when nothing is downloaded and is dropped below. The All count is
        // unread plus read over all channels, while Downloaded's totalCount covers only the
        // downloaded channels.
        val drawerItems0 = arrayOf(
            DrawerItemAll(
                count = value.sumOf { it.unreadCount + it.readCount },
                customOrder = SortKey(readerSettings.customOrderAll)
            ),

            DrawerItemUnread(
                count = value.sumOf { it.unreadCount },
                customOrder = SortKey(readerSettings.customOrderUnread)
            ),

            DrawerItemRead(
                count = value.sumOf { it.readCount },
                customOrder = SortKey(readerSettings.customOrderRead)
            ),

            DrawerItemFavorites(
                count = value.sumOf { it.favoriteCount },
                customOrder = SortKey(readerSettings.customOrderFavorites)
            ),

            if (downloadCount > 0)
                DrawerItemDownloaded(
                    downloadedCount = downloadCount,
                    totalCount = downloadedChannels.sumOf { it.totalCount },
                    collapsed = drawerItemChannelDownloadedList.isEmpty(),
                    customOrder = SortKey(readerSettings.customOrderDownloaded)
                )
            else null,
        )

        // The downloaded per-channel rows are placed after the summary entries; their final
        // position comes from the sort below.
        val drawerItems1 = drawerItems0
            .filterNotNull()
            .asSequence()
            .plus(drawerItemChannelDownloadedList)
            .toMutableList()

        // Changes only when a header is built, so channels without a directory leave it as it was.
        var previousDirectoryId: String? = null

        // Stays set for the following channels of a directory, hiding them while it is collapsed.
        var isCollapsed = false

        val drawerItems2 = value
            .fold(mutableListOf<DrawerItem>()) { lastAccum, channelDirectoryStatistics ->
                val newDirectory =
                    previousDirectoryId != channelDirectoryStatistics.directoryId &&
                            channelDirectoryStatistics.directoryId != null &&
                            channelDirectoryStatistics.directoryName != null

                val directoryCustomOrder = channelDirectoryStatistics.directoryCustomOrder

                val drawerItemDirectory: DrawerItemDirectory?

                when (newDirectory) {
                    true -> {
                        // A null collapsed flag is treated as expanded.
                        isCollapsed = channelDirectoryStatistics.directoryCollapsed == true

                        previousDirectoryId = channelDirectoryStatistics.directoryId

                        // Scans the whole input again, so the header's ids and counts cover every
                        // channel of this directory, even ones that are not adjacent.
                        val channelDirectoryStatisticsList = value
                            .filter { it.directoryId == previousDirectoryId }

                        // Both collapse fields get the same value.
                        drawerItemDirectory = DrawerItemDirectory(
                            directoryId = channelDirectoryStatistics.directoryId!!,
                            directoryName = channelDirectoryStatistics.directoryName!!,
                            directoryColor = channelDirectoryStatistics.directoryColor,
                            directoryCollapsed = isCollapsed,
                            channelIds = channelDirectoryStatisticsList
                                .map { it.channelId }
                                .toSet(),
                            unreadCount = channelDirectoryStatisticsList.sumOf { it.unreadCount },
                            totalCount = channelDirectoryStatisticsList.sumOf { it.totalCount },
                            collapsed = isCollapsed,
                            customOrder = SortKey(directoryCustomOrder),
                        )
                    }

                    false -> {
                        drawerItemDirectory = null
                    }
                }

                // The header is kept even when its directory is collapsed. Only the channel row is
                // dropped, and a channel outside any directory has no header.
                val result = listOf(
                    drawerItemDirectory,

                    DrawerItemChannel(
                        channelDirectoryStatistics = channelDirectoryStatistics,
                        customOrder = SortKey.of(
                            directoryCustomOrder,
                            channelDirectoryStatistics.channelCustomOrder
                        )
                    ).run {
                        if (isCollapsed) {
                            null
                        } else {
                            this
                        }
                    }
                ).filterNotNull()

                // The accumulator is filled in place, and the same list is returned for the next
                // step.
                lastAccum.addAll(result)

                lastAccum
            }

        // The channel count label is null when there are no channels, e.g. 0 gives null and 5
        // gives "5".
        val drawerItems3 = arrayOf<DrawerItem>(
            DrawerItemChannels(value.size.let { if (it == 0) null else it }?.toString()),
            DrawerItemFilter,
            DrawerItemAddChannel,
        ).toMutableList()

        // One search entry per ChannelSearchType constant, in declaration order, followed by the
        // import and export entries.
        val drawerItemsUnsorted = drawerItems3
            .plus(ChannelSearchType.entries.map(::DrawerItemSearchType))
            .plus(listOf(DrawerItemOpmlImport, DrawerItemOpmlExport))

        // Only the counted and channel items are sorted; the remaining items follow them.
        val drawerItems99 = drawerItems1
            .plus(drawerItems2)
            .sortedWith(@Suppress("UNCHECKED_CAST") (SortKeyComparator<DrawerItem>() as Comparator<DrawerItem>))
            .plus(drawerItemsUnsorted)

        // One DrawerItems value is emitted for each statistics list received.
        upstream.emit(DrawerItems(drawerItems99))
    }
}

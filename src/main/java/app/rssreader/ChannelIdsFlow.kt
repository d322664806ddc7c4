package app.rssreader

import app.filter.RssReaderFilter
import app.rssreader.feed.StatusBarInformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Same shape as StatusBarFlow, but upstream entries carry read state as well as ids.
 */
class ChannelIdsFlow(private val upstream: Flow<List<AllIds>>, private val config: RssReaderFilter) :
    Flow<StatusBarInformation> {

    override suspend fun collect(collector: FlowCollector<StatusBarInformation>) {
        upstream.collect(
            ChannelIdsCollector(collector, config),
        )
    }

    class ChannelIdsCollector(
        private val collector: FlowCollector<StatusBarInformation>,
        private val config: RssReaderFilter,
    ) : FlowCollector<List<AllIds>> {
        /**
         * With three entries where one has a read marker, count is "3" but unreadItemIds holds only the
         * two unread ids.
         */
        override suspend fun emit(value: List<AllIds>) {
            collector.emit(
                StatusBarInformation(
                    ofType = config.ofType,
                    // The total counts every entry, while only the ids of entries without a read marker are passed on.
                    count = value.size.toString(),
                    unreadItemIds = value.filter { it.read == null }.map { it.id },
                    subTitle = config.onlyFrom,
                ),
            )
        }
    }
}

/*
 * Maps each id list from an upstream flow to one StatusBarInformation, with ofType and subTitle
 * taken from the filter every time.
 */
package app.rssreader

import app.filter.RssReaderFilter
import app.rssreader.feed.StatusBarInformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Turns each upstream list of ids into one StatusBarInformation; count is the list size as text,
 * so an empty list gives "0".
 */
class StatusBarFlow(private val upstream: Flow<List<String>>, private val config: RssReaderFilter) :
    Flow<StatusBarInformation> {

    override suspend fun collect(collector: FlowCollector<StatusBarInformation>) {
        // Nothing is read from upstream until collect is called, and each upstream list yields
        // exactly one downstream emission.
        upstream.collect(
            StatusBarCollector(collector, config),
        )
    }

    class StatusBarCollector(
        private val collector: FlowCollector<StatusBarInformation>,
        private val config: RssReaderFilter,
    ) : FlowCollector<List<String>> {
        /**
         * Every id in the list is passed as unread, so count always equals the size of
         * unreadItemIds.
         */
        override suspend fun emit(value: List<String>) {
            collector.emit(
                StatusBarInformation(
                    ofType = config.ofType,
                    count = value.size.toString(),
                    unreadItemIds = value,
                    subTitle = config.onlyFrom,
                ),
            )
        }
    }
}

/*
 * Turns a flow of counts into status bar information. Collecting it collects the upstream Long
 * flow through Collector, which wraps each count together with the filter's type and source.
 * Nothing is buffered, so each upstream value gives exactly one emission, in order, on the
 * collecting coroutine.
 */
package app.rssreader

import app.filter.RssReaderFilter
import app.rssreader.feed.StatusBarInformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusBarInfoFlow(
    private val upstream: Flow<Long>,
    private val state: RssReaderFilter,
) : Flow<StatusBarInformation> {
    override suspend fun collect(collector: FlowCollector<StatusBarInformation>) {
        upstream.collect(
            Collector(downstream = collector, state = state)
        )
    }

    class Collector(
        private val downstream: FlowCollector<StatusBarInformation>,
        private val state: RssReaderFilter,
    ) : FlowCollector<Long> {
        override suspend fun emit(value: Long) {

            // The count is passed as its decimal string, for example 42 becomes "42". The unread
            // item id list is always empty here.
            val t = StatusBarInformation(
                ofType = state.ofType,
                count = value.toString(),
                unreadItemIds = emptyList(),
                subTitle = state.onlyFrom,
            )

            // Upstream waits until the downstream emit returns, so a slow collector slows the
            // count source.
            downstream.emit(t)

        }
    }
}

/*
 * Turns a Flow of Long counts into a Flow of StatusBarInformation, one item for each upstream
 * value, by collecting upstream through a private collector that wraps the downstream one. Every
 * item takes ofType and subTitle from the single RssReaderFilter given at construction. The flow
 * is cold, so each collect call collects upstream anew.
 */
package app.rssreader

import app.filter.RssReaderFilter
import app.rssreader.feed.StatusBarInformation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StatusBarInfoFlowFirst(
    private val upstream: Flow<Long>,
    private val channelState: RssReaderFilter,
) : Flow<StatusBarInformation> {
    /**
     * Suspends until upstream completes, and any upstream exception passes on to the caller.
     */
    override suspend fun collect(collector: FlowCollector<StatusBarInformation>) = upstream.collect(
        StatusBarInfoCollectorFirst(collector, channelState)
    )

    private class StatusBarInfoCollectorFirst(
        private val collector: FlowCollector<StatusBarInformation>,
        private val channelState: RssReaderFilter,
    ) : FlowCollector<Long> {
        // The count is passed as its decimal string, so 42L becomes "42". unreadItemIds is always an
        // empty list.
        override suspend fun emit(value: Long) = collector.emit(
            StatusBarInformation(
                ofType = channelState.ofType,
                count = value.toString(),
                unreadItemIds = emptyList(),
                subTitle = channelState.onlyFrom,
            )
        )
    }
}

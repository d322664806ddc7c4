package app.rssreader

import kotlinx.coroutines.flow.FlowCollector

class ChannelsListMapper<T : Any>(
    private val delegate: FlowCollector<T>,
    private val mapper: RssReaderSqldelightDatabase,
) : FlowCollector<List<ChannelDirectory>> {

    /**
     * The cast to T is unchecked, so toChannelsItems must return the delegate's type.
     */
    override suspend fun emit(value: List<ChannelDirectory>) {
        delegate.emit(mapper.toChannelsItems(value) as T)
    }
}

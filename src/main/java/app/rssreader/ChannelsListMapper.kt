package app.rssreader

import kotlinx.coroutines.flow.FlowCollector

class ChannelsListMapper<T : Any>(
    private val delegate: FlowCollector<T>,
    private val mapper: RssReaderSqldelightDatabase,
) : FlowCollector<List<Channels>> {

    /**
     * The cast to T is unchecked, so mapChannels must return the delegate's type.
     */
    override suspend fun emit(value: List<Channels>) {
        delegate.emit(mapper.mapChannels(value) as T)
    }
}

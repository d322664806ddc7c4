/*
 * Turns each list of title sources into a formatted title. The value is treated as a list of
 * TitlesForFilter and handed with the formatter and filter to rssReader.title, and the result,
 * possibly null, goes downstream.
 */
package app.rssreader

import app.filter.RssReaderFilter
import app.settings.TextFormatter
import kotlinx.coroutines.flow.FlowCollector

class TitleCollector<T>(private val downstream: FlowCollector<String?>,
                        private val rssReader: RssReaderSqldelightDatabase,
                        private val titleMapper: TextFormatter,
                        private val state: RssReaderFilter) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast checks only that value is a List, and anything else throws ClassCastException.
        // The element type is not checked here.
        value as List<TitlesForFilter>
        val title = rssReader.title(titleMapper, state, value )
        downstream.emit(title)
    }
}

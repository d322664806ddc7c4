/*
 * Bundles what the import needs: the query wrapper, exposed through its RssReaderQueries type, the
 * preferences, exposed as ReaderSettings, a clock, and a fixed default logger.
 */
package rssreader.importexport

import app.core.LogScope
import app.rssreader.ReaderSettings
import app.rssreader.RssReaderPreferences
import app.rssreader.RssReaderQueries
import kotlinx.datetime.Clock
import rssreader.schema.RssReaderQueryWrapper

class ImportDependencies(
    database: RssReaderQueryWrapper,
    preferences: RssReaderPreferences,
    clock: Clock,
) {
    val database: RssReaderQueries = database
    val preferences: ReaderSettings = preferences
    /**
     * Always LogScope.Default; unlike the other members, the caller cannot supply it.
     */
    val logger: LogScope = LogScope.Default
    val clock: Clock = clock
}

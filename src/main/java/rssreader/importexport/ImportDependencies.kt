package rssreader.importexport

import app.logging.AndroidLogScope
import app.logging.LogScope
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
    /**
     * The concrete wrapper and preferences types are exposed only through their RssReaderQueries
     * and ReaderSettings views.
     */
    val database: RssReaderQueries = database
    val preferences: ReaderSettings = preferences
    /**
     * Always AndroidLogScope; unlike the other members, the caller cannot supply it.
     */
    val logger: LogScope = AndroidLogScope
    val clock: Clock = clock
}

package app.core

import app.preferences.Settings
import app.rssreader.ReaderSettings
import app.rssreader.RssReaderPreferences
import app.rssreader.RssReaderQueries
import kotlinx.datetime.Clock
import rssreader.schema.RssReaderQueryWrapper

class AppDependencies(
  database: RssReaderQueryWrapper,
  store: RssReaderPreferences,
  settings: Settings,
  clock: Clock,
  logger: LogScope
) {
  /**
   * The constructor arguments are exposed under the supertypes the rest of the app uses.
   */
  val database: RssReaderQueries = database
  val store: ReaderSettings = store
  val settings: Settings = settings
  val clock: Clock = clock
  val logger: LogScope = logger

  val dateFormatter: LogScope = LogScope.Default

  companion object {
    /**
     * Only a number of exactly 1 picks the singular; 0 and negative numbers pick the plural. The
     * number is passed on to the format.
     */
    @JvmStatic
    fun pluralize(
      singular: String,
      number: Long,
      plural: String
    ): String = String.format(if (number == 1L) singular else plural, number)
  }
}

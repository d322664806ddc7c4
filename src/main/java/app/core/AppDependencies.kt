package app.core

import app.coroutines.Formats
import app.functions.AppLogger
import app.functions.Logger
import app.preferences.Settings
import app.rssreader.ReaderSettings
import app.rssreader.RssReaderPreferences
import app.rssreader.RssReaderQueries
import clock.Clock
import common.LogScope
import common.LogScopes
import rssreader.schema.RssReaderQueryWrapper

class AppDependencies(
  database: RssReaderQueryWrapper,
  store: RssReaderPreferences,
  settings: Settings,
  clock: Clock,
  logger: AppLogger
) {
  /**
   * The constructor arguments are exposed under the supertypes the rest of the app uses.
   */
  val database: RssReaderQueries = database
  val store: ReaderSettings = store
  val settings: Settings = settings
  val clock: Clock = clock
  val logger: Logger = logger

  val dateFormatter: LogScope = LogScopes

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
    ): String = Formats.format(if (number == 1L) singular else plural, number)
  }
}

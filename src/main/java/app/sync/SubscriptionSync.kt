package app.sync

import app.rssreader.ReaderSettings
import kotlinx.datetime.Clock
import rssreader.schema.RssReaderQueryWrapper

/**
 * The subscriptions (channels and directories) with the settings and the clock they are synced
 * with.
 */
class SubscriptionSync(
  val database: RssReaderQueryWrapper,
  val settings: ReaderSettings,
  val clock: Clock,
)

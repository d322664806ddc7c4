/*
 * Converts the typed columns of the Item, ItemDownload and Channel rows into the Long and String
 * values SQLite holds, and back again. Each adapter is an object without state, and the extension
 * properties hand the same instance to every column of a kind, so changing one adapter changes
 * every column mapped to it.
 */
package app.rssreader

import app.cash.sqldelight.ColumnAdapter
import app.rss.RssEnclosures
import kotlinx.datetime.Instant
import okio.Path
import okio.Path.Companion.toPath

/**
 * The column adapters of the generated queries. Instants are stored as epoch milliseconds,
 * booleans as 0 / 1, paths as their text, and enclosures and outlines as JSON through
 * [SharedFlowHolder.sharedState]. The adapters that need no configuration hang off the row
 * classes' companions (and Channel's adapter class), so the queries reach them as
 * `itemAdapter.pubDateAdapter` and the like.
 */
object InstantColumnAdapter : ColumnAdapter<Instant, Long> {
  /**
   * The stored number is read as epoch milliseconds: 0 gives the epoch itself, and negative values
   * give instants before it.
   */
  override fun decode(databaseValue: Long): Instant = Instant.fromEpochMilliseconds(databaseValue)
  /**
   * Only whole milliseconds are stored, so a positive instant 1.5 ms after the epoch is written as
   * 1 and a round trip can lose the sub-millisecond part.
   */
  override fun encode(value: Instant): Long = value.toEpochMilliseconds()
}

object BooleanColumnAdapter : ColumnAdapter<Boolean, Long> {
  /**
   * Only exactly 1 reads as true; 0 and any other stored number, such as 2 or -1, read as false.
   */
  override fun decode(databaseValue: Long): Boolean = databaseValue == 1L
  override fun encode(value: Boolean): Long = if (value) 1L else 0L
}

object IntColumnAdapter : ColumnAdapter<Int, Long> {
  /**
   * toInt keeps the low 32 bits, so the column must hold values within Int range; 2147483648 would
   * decode as -2147483648.
   */
  override fun decode(databaseValue: Long): Int = databaseValue.toInt()
  override fun encode(value: Int): Long = value.toLong()
}

object LongColumnAdapter : ColumnAdapter<Long, Long> {
  /**
   * Passes the value through unchanged, which gives Long columns such as progress an adapter of
   * the same shape as the others.
   */
  override fun decode(databaseValue: Long): Long = databaseValue
  override fun encode(value: Long): Long = value
}

object PathColumnAdapter : ColumnAdapter<Path, String> {
  /**
   * Round trips through the path's text, so decode parses exactly what encode wrote.
   */
  override fun decode(databaseValue: String): Path = databaseValue.toPath()
  override fun encode(value: Path): String = value.toString()
}

object RssEnclosuresColumnAdapter : ColumnAdapter<RssEnclosures, String> {
  /**
   * Enclosures are stored as JSON text made by the shared format in SharedFlowHolder. Decoding
   * text that does not match the serializer's shape throws instead of returning a value.
   */
  override fun decode(databaseValue: String): RssEnclosures = SharedFlowHolder.sharedState.decodeFromString(RssEnclosures.serializer(), databaseValue)
  override fun encode(value: RssEnclosures): String = SharedFlowHolder.sharedState.encodeToString(RssEnclosures.serializer(), value)
}

/**
 * Uses the same JSON scheme as the enclosures, with the outlines' own serializer.
 */
object RssReaderOutlinesColumnAdapter : ColumnAdapter<RssReaderOutlines, String> {
  override fun decode(databaseValue: String): RssReaderOutlines = SharedFlowHolder.sharedState.decodeFromString(RssReaderOutlines.serializer(), databaseValue)
  override fun encode(value: RssReaderOutlines): String = SharedFlowHolder.sharedState.encodeToString(RssReaderOutlines.serializer(), value)
}

/**
 * Item keeps six timestamps, all stored as epoch milliseconds through the one instant adapter.
 */
val Item.Companion.pubDateAdapter: ColumnAdapter<Instant, Long> get() = InstantColumnAdapter
val Item.Companion.readAdapter: ColumnAdapter<Instant, Long> get() = InstantColumnAdapter
val Item.Companion.favoriteAdapter: ColumnAdapter<Instant, Long> get() = InstantColumnAdapter
val Item.Companion.deletedAdapter: ColumnAdapter<Instant, Long> get() = InstantColumnAdapter
val Item.Companion.createdAdapter: ColumnAdapter<Instant, Long> get() = InstantColumnAdapter
val Item.Companion.updatedAdapter: ColumnAdapter<Instant, Long> get() = InstantColumnAdapter
val Item.Companion.enclosuresAdapter: ColumnAdapter<RssEnclosures, String> get() = RssEnclosuresColumnAdapter
val Item.Companion.outlinesAdapter: ColumnAdapter<RssReaderOutlines, String> get() = RssReaderOutlinesColumnAdapter
/**
 * Both counts are narrowed to Int and fall under the Int range rule of IntColumnAdapter.
 */
val Item.Companion.commentsCountAdapter: ColumnAdapter<Int, Long> get() = IntColumnAdapter
val Item.Companion.itunesDurationAdapter: ColumnAdapter<Int, Long> get() = IntColumnAdapter

val ItemDownload.Companion.localPathAdapter: ColumnAdapter<Path, String> get() = PathColumnAdapter
val ItemDownload.Companion.progressAdapter: ColumnAdapter<Long, Long> get() = LongColumnAdapter
val ItemDownload.Companion.startedAdapter: ColumnAdapter<Instant, Long> get() = InstantColumnAdapter
val ItemDownload.Companion.endedAdapter: ColumnAdapter<Instant, Long> get() = InstantColumnAdapter

/**
 * Channel's adapters extend its ColumnAdapters type rather than a companion; the thirteen flags
 * below all store 0 or 1.
 */
val Channel.ColumnAdapters.lastBuildDateAdapter: ColumnAdapter<Instant, Long> get() = InstantColumnAdapter
val Channel.ColumnAdapters.lastBackgroundRefreshAdapter: ColumnAdapter<Instant, Long> get() = InstantColumnAdapter
val Channel.ColumnAdapters.showImagesWhenAvailableAdapter: ColumnAdapter<Boolean, Long> get() = BooleanColumnAdapter
val Channel.ColumnAdapters.showDescriptionWhenAvailableAdapter: ColumnAdapter<Boolean, Long> get() = BooleanColumnAdapter
val Channel.ColumnAdapters.showCommentsButtonWhenAvailableAdapter: ColumnAdapter<Boolean, Long> get() = BooleanColumnAdapter
val Channel.ColumnAdapters.useInAppBrowserAdapter: ColumnAdapter<Boolean, Long> get() = BooleanColumnAdapter
val Channel.ColumnAdapters.markItemAsReadWhenOpeningAdapter: ColumnAdapter<Boolean, Long> get() = BooleanColumnAdapter
val Channel.ColumnAdapters.showReadUnreadButtonAdapter: ColumnAdapter<Boolean, Long> get() = BooleanColumnAdapter
val Channel.ColumnAdapters.showFavoritesButtonAdapter: ColumnAdapter<Boolean, Long> get() = BooleanColumnAdapter
val Channel.ColumnAdapters.showShareButtonAdapter: ColumnAdapter<Boolean, Long> get() = BooleanColumnAdapter
val Channel.ColumnAdapters.refreshOnStartUpAdapter: ColumnAdapter<Boolean, Long> get() = BooleanColumnAdapter
val Channel.ColumnAdapters.markItemsAsReadWhenScrollingAdapter: ColumnAdapter<Boolean, Long> get() = BooleanColumnAdapter
val Channel.ColumnAdapters.useChannelImageAsFallbackAdapter: ColumnAdapter<Boolean, Long> get() = BooleanColumnAdapter
val Channel.ColumnAdapters.showTitleWhenAvailableAdapter: ColumnAdapter<Boolean, Long> get() = BooleanColumnAdapter
val Channel.ColumnAdapters.preferReadingModeAdapter: ColumnAdapter<Boolean, Long> get() = BooleanColumnAdapter

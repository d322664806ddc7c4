/*
 * Runs the channel table's SQL over one SqlDriver: read methods return SQLDelight Query objects
 * that execute on demand and map each cursor row by column position, and suspend write methods run
 * INSERT, UPDATE and DELETE statements. Reads that take arguments are inner Query subclasses that
 * bind those arguments in execute and register listeners on every table their SQL reads; fixed
 * reads use the Query factory with the same kind of table list. channelAdapter turns stored Longs
 * into Instant, Duration and Boolean when a row is read, and turns them back when a row is
 * written, so both directions must use the same adapter for a field. Many reads resolve a setting
 * with COALESCE over a LEFT JOIN, taking the channel's value first and then its directory's. Each
 * write awaits its statement and only then calls notifyQueries with "channel", which makes every
 * listening query run again.
 */
package app.rssreader

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.vanniktech.ui.Color
import kotlin.time.Duration
import kotlinx.datetime.Instant

/**
 * Queries related to {@link Channel} entities.
 */
class ChannelQueries(
    driver: SqlDriver,
    val channelAdapter: Channel.ColumnAdapters,
    val directoryAdapter: Directory.DirectoryAdapters
) : TransacterImpl(driver) {


    /**
     * Single-channel lookup behind channelById. The id is fixed at construction, so looking up
     * another id needs a new instance.
     */
    inner class ByIdQuery<out T : Any>(
        public val id: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        /**
         * Registers only on the channel table. Every write method in this class emits "channel",
         * so the listener is told to re-run this lookup after any of them.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("channel", listener = listener)
        }

        /**
         * Must name the same tables as addListener so that the driver drops exactly the
         * registration it made.
         */
        override fun removeListener(listener: Listener) {
            driver.removeListener("channel", listener = listener)
        }

        /**
         * Selects the 41 columns in the fixed order that channelById's mapper reads by index.
         * LIMIT 1 means the cursor yields zero rows for an unknown id and at most one row
         * otherwise.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                identifier = -620540728,
                sql = """
        |SELECT channel.id, channel.url, channel.title, channel.description, channel.link, channel.image, channel.generator, channel.lastBuildDate, channel.copyright, channel.language, channel.managingEditor, channel.directoryId, channel.customTitle, channel.showImagesWhenAvailable, channel.showDescriptionWhenAvailable, channel.showCommentsButtonWhenAvailable, channel.useInAppBrowser, channel.markItemAsReadWhenOpening, channel.ttl, channel.showReadUnreadButton, channel.showFavoritesButton, channel.showShareButton, channel.descriptionMaxLines, channel.refreshOnStartUp, channel.backgroundRefreshInterval, channel.lastBackgroundRefresh, channel.deleteReadItemsAfterDays, channel.deleteUnreadItemsAfterDays, channel.skipMediaToPositionMs, channel.etag, channel.lastRefreshDuration, channel.markItemsAsReadWhenScrolling, channel.customOrder, channel.useChannelImageAsFallback, channel.showTitleWhenAvailable, channel.playbackSpeed, channel.preferReadingMode, channel.lastModified, channel.fontSizeTitle, channel.fontSizeDescription, channel.fontSizeFooter
        |  FROM channel
        |  WHERE id = ?
        |  LIMIT 1
        """.trimMargin(),
                mapper = mapper,
                parameters = 1
            ) {
                // Placeholder indexes start at 0 in this API, so the single ? takes index 0.
                bindString(0, id)
            }

        /**
         * Readable label in the form file:query, returned when the query object is turned into a
         * string.
         */
        override fun toString(): String = "Channel.sq:byId"
    }

    /**
     * Batch lookup behind allByIds. The SQL text itself depends on how many ids are given, with
     * one placeholder for each.
     */
    inner class AllByIdsQuery<out T : Any>(
        public val ids: Collection<String>,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        /**
         * Reads only channel, so channel writes are the only ones that trigger a re-run.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("channel", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("channel", listener = listener)
        }

        /**
         * No identifier is passed because the statement text changes with ids.size. For three ids,
         * createArguments expands to a parenthesised list of three placeholders and parameters is
         * 3. There is no ORDER BY, so rows do not come back in the order of ids, and a repeated id
         * still matches its row only once.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                identifier = null,
                sql = """
        |SELECT channel.id, channel.url, channel.title, channel.description, channel.link, channel.image, channel.generator, channel.lastBuildDate, channel.copyright, channel.language, channel.managingEditor, channel.directoryId, channel.customTitle, channel.showImagesWhenAvailable, channel.showDescriptionWhenAvailable, channel.showCommentsButtonWhenAvailable, channel.useInAppBrowser, channel.markItemAsReadWhenOpening, channel.ttl, channel.showReadUnreadButton, channel.showFavoritesButton, channel.showShareButton, channel.descriptionMaxLines, channel.refreshOnStartUp, channel.backgroundRefreshInterval, channel.lastBackgroundRefresh, channel.deleteReadItemsAfterDays, channel.deleteUnreadItemsAfterDays, channel.skipMediaToPositionMs, channel.etag, channel.lastRefreshDuration, channel.markItemsAsReadWhenScrolling, channel.customOrder, channel.useChannelImageAsFallback, channel.showTitleWhenAvailable, channel.playbackSpeed, channel.preferReadingMode, channel.lastModified, channel.fontSizeTitle, channel.fontSizeDescription, channel.fontSizeFooter
        |  FROM channel
        |  WHERE id IN ${createArguments(count = ids.size)}
        """.trimMargin(),
                mapper = mapper,
                parameters = ids.size
            ) {
                // Binds each id to the placeholder at the same position. An empty collection binds
                // nothing.
                ids.forEachIndexed { index, ids_ ->
                    bindString(index, ids_)
                }
            }

        override fun toString(): String = "Channel.sq:allByIds"
    }

    /**
     * Lookup by feed url that returns only the id, url, last background refresh, directory and the
     * two delete-after values.
     */
    inner class ChannelByUrlQuery<out T : Any>(
        public val url: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        /**
         * Listens on directory as well as channel, because the COALESCE results change when a
         * directory's delete-after values change, even if the channel row does not.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("channel", "directory", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("channel", "directory", listener = listener)
        }

        /**
         * LEFT JOIN keeps channels that have no directory, or a directoryId with no matching row.
         * Their directory columns are NULL, so COALESCE returns the channel's own value or NULL.
         * Example: channel deleteReadItemsAfterDays is NULL and the directory's value is set, so
         * the result is the directory's value. There is no LIMIT, so every channel row with this
         * url is returned.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                identifier = 1648043339,
                sql = """
        |SELECT
        |  channel.id,
        |  channel.url,
        |  channel.lastBackgroundRefresh,
        |  channel.directoryId,
        |  COALESCE(channel.deleteReadItemsAfterDays, directory.deleteReadItemsAfterDays) AS deleteReadItemsAfterDays,
        |  COALESCE(channel.deleteUnreadItemsAfterDays, directory.deleteUnreadItemsAfterDays) AS deleteUnreadItemsAfterDays
        |  FROM channel
        |  LEFT JOIN directory
        |    ON channel.directoryId = directory.id
        |  WHERE url = ?
        """.trimMargin(),
                mapper = mapper,
                parameters = 1
            ) {
                bindString(0, url)
            }

        override fun toString(): String = "Channel.sq:channelByUrl"
    }

    /**
     * Finds the channels that should refresh at start-up. The setting is resolved from the channel
     * first, then the directory, then the bound argument as the default.
     */
    inner class RefreshOnStartUpChannelsQuery<out T : Any>(
        public val refreshOnStartUp: Boolean?,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        /**
         * Both joined tables are listened to, so toggling the setting on a directory re-runs the
         * query for all of its channels.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("channel", "directory", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("channel", "directory", listener = listener)
        }

        /**
         * The first non-null of the three values must equal 1 for a row to match. Examples:
         * channel NULL, directory NULL and argument true gives 1, so the channel is picked.
         * Channel NULL, directory 0 and argument true stops at 0, so it is skipped. A null
         * argument with nothing else set gives NULL, and NULL = 1 is never true, so the channel is
         * skipped. Only channel columns are selected, so the row layout matches channelById.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                identifier = -487038455,
                sql = """
        |SELECT channel.id, channel.url, channel.title, channel.description, channel.link, channel.image, channel.generator, channel.lastBuildDate, channel.copyright, channel.language, channel.managingEditor, channel.directoryId, channel.customTitle, channel.showImagesWhenAvailable, channel.showDescriptionWhenAvailable, channel.showCommentsButtonWhenAvailable, channel.useInAppBrowser, channel.markItemAsReadWhenOpening, channel.ttl, channel.showReadUnreadButton, channel.showFavoritesButton, channel.showShareButton, channel.descriptionMaxLines, channel.refreshOnStartUp, channel.backgroundRefreshInterval, channel.lastBackgroundRefresh, channel.deleteReadItemsAfterDays, channel.deleteUnreadItemsAfterDays, channel.skipMediaToPositionMs, channel.etag, channel.lastRefreshDuration, channel.markItemsAsReadWhenScrolling, channel.customOrder, channel.useChannelImageAsFallback, channel.showTitleWhenAvailable, channel.playbackSpeed, channel.preferReadingMode, channel.lastModified, channel.fontSizeTitle, channel.fontSizeDescription, channel.fontSizeFooter
        |  FROM channel
        |  LEFT JOIN directory
        |    ON channel.directoryId = directory.id
        |  WHERE COALESCE(channel.refreshOnStartUp, directory.refreshOnStartUp, ?) = 1
        """.trimMargin(),
                mapper = mapper,
                parameters = 1
            ) {
                // The nullable Boolean is bound in the driver's integer form, or as NULL when the
                // argument is null.
                bindBoolean(0, refreshOnStartUp)
            }

        override fun toString(): String = "Channel.sq:refreshOnStartUpChannels"
    }

    /**
     * Reads only the playback speed column for one channel, with no directory fallback, so it
     * listens on channel alone.
     */
    inner class PlaybackSpeedByIdQuery<out T : Any>(
        public val id: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        override fun addListener(listener: Listener) {
            driver.addListener("channel", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("channel", listener = listener)
        }

        /**
         * Without a LIMIT the result has one row per channel with this id. An unknown id yields no
         * row at all, which differs from a row whose value is NULL.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                identifier = -1799218264,
                sql = """
        |SELECT playbackSpeed
        |  FROM channel
        |  WHERE id = ?
        """.trimMargin(),
                mapper = mapper,
                parameters = 1
            ) {
                bindString(0, id)
            }

        override fun toString(): String = "Channel.sq:playbackSpeedById"
    }

    /**
     * Returns the skipMediaToPositionMs value for one channel, falling back to its directory's
     * value.
     */
    inner class SkipMediaToPositionMsByIdQuery<out T : Any>(
        public val id: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        /**
         * Listens on both tables because the result can come from either row.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("channel", "directory", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("channel", "directory", listener = listener)
        }

        /**
         * The WHERE clause names channel.id explicitly because the joined directory table has its
         * own id column, so a bare id would be ambiguous. Example: channel value NULL and
         * directory value 30000 returns 30000. A channel without a directory and with a NULL value
         * returns one row holding NULL.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                identifier = -1720896245,
                sql = """
        |SELECT
        |  COALESCE(channel.skipMediaToPositionMs, directory.skipMediaToPositionMs) AS skipMediaToPositionMs
        |  FROM channel
        |  LEFT JOIN directory
        |    ON channel.directoryId = directory.id
        |  WHERE channel.id = ?
        """.trimMargin(),
                mapper = mapper,
                parameters = 1
            ) {
                bindString(0, id)
            }

        override fun toString(): String = "Channel.sq:skipMediaToPositionMsById"
    }

    /**
     * Resolves display names for a set of channel ids and pairs each with its directory's id and
     * name.
     */
    inner class TitlesForFilterQuery<out T : Any>(
        public val ids: Collection<String>,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        /**
         * Both tables are read, so renaming either a channel or a directory re-runs the query.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("directory", "channel", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("directory", "channel", listener = listener)
        }

        /**
         * As with AllByIdsQuery, the text depends on ids.size, so no identifier is passed.
         * COALESCE prefers the user's customTitle over the feed title. Channels without a
         * directory come back with NULL directoryId and directoryName, and rows are in no
         * specified order.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
            driver.executeQuery(
                identifier = null,
                sql = """
        |SELECT
        |  COALESCE(customTitle, title) AS channelTitle,
        |  directory.id AS directoryId,
        |  directory.name AS directoryName
        |  FROM channel
        |  LEFT JOIN directory
        |    ON channel.directoryId = directory.id
        |  WHERE channel.id IN ${createArguments(count = ids.size)}
        """.trimMargin(),
                mapper = mapper,
                parameters = ids.size
            ) {
                // The position of each id in ids is the index of its placeholder.
                ids.forEachIndexed { index, ids_ ->
                    bindString(index, ids_)
                }
            }

        override fun toString(): String = "Channel.sq:titlesForFilter"
    }

    /**
     * Default form that packs each row into ChannelDirectory, keeping the field order of the
     * select.
     */
    public fun channelDirectory(): Query<ChannelDirectory> = channelDirectory { directoryId,
            directoryName, directoryColor, directoryCustomOrder, channelId, channelTitle,
            channelUrl, channelImage, channelLink, channelDescription, channelCopyright,
            channelCustomOrder ->
        ChannelDirectory(
            directoryId,
            directoryName,
            directoryColor,
            directoryCustomOrder,
            channelId,
            channelTitle,
            channelUrl,
            channelImage,
            channelLink,
            channelDescription,
            channelCopyright,
            channelCustomOrder
        )
    }

    /**
     * GROUP BY channel.id yields one row per channel. ORDER BY sorts by directory name ignoring
     * case, and SQLite puts NULL first in ascending order, so channels without a directory lead
     * the list. Within each group, channels are sorted by their shown title. Stored colour
     * integers are narrowed to Int and wrapped in Color. Columns read with !! (channelId,
     * channelTitle, url, link) throw if the database holds NULL there.
     */
    public fun <T : Any> channelDirectory(mapper: (
        directoryId: String?,
        directoryName: String?,
        directoryColor: Color?,
        directoryCustomOrder: Int?,
        channelId: String,
        channelTitle: String,
        channelUrl: String,
        channelImage: String?,
        channelLink: String,
        channelDescription: String?,
        channelCopyright: String?,
        channelCustomOrder: Int?
    ) -> T): Query<T> = Query(1817502880, arrayOf("directory", "channel"), driver, "Channel.sq",
            "channelDirectory", """
    |SELECT
    |  directory.id AS directoryId,
    |  directory.name AS directoryName,
    |  directory.color AS directoryColor,
    |  directory.customOrder AS directoryCustomOrder,
    |  channel.id AS channelId,
    |  COALESCE(channel.customTitle, channel.title) AS channelTitle,
    |  channel.url AS channelUrl,
    |  channel.image AS channelImage,
    |  channel.link AS channelLink,
    |  channel.description AS channelDescription,
    |  channel.copyright AS channelCopyright,
    |  channel.customOrder AS channelCustomOrder
    |  FROM channel
    |  LEFT JOIN directory
    |    ON channel.directoryId = directory.id
    |  GROUP BY channel.id
    |  ORDER BY directoryName COLLATE NOCASE ASC, channelTitle COLLATE NOCASE ASC
    """.trimMargin()) { cursor ->
        mapper(
            cursor.getString(0),
            cursor.getString(1),
            cursor.getLong(2)?.let { Color(it.toInt()) },
            cursor.getLong(3)?.toInt(),
            cursor.getString(4)!!,
            cursor.getString(5)!!,
            cursor.getString(6)!!,
            cursor.getString(7),
            cursor.getString(8)!!,
            cursor.getString(9),
            cursor.getString(10),
            cursor.getLong(11)?.toInt()
        )
    }

    /**
     * Passes the ChannelDirectoryStatistics constructor as the mapper, so its parameters must stay
     * in the 19-column order of the select. The query listens on directory, channel, item and
     * itemDownload. Example for one channel: item A is unread, B is read and favourite, and C is
     * read but deleted; this gives unread 1, read 1, favourite 1 and total 2. If B has two
     * finished download rows, it counts 2 by local path and 1 by item id. The download counts are
     * scalar subqueries, so the item join's extra rows do not inflate them.
     */
    public fun channelDirectoryStatistics(): Query<ChannelDirectoryStatistics> =
        channelDirectoryStatistics(::ChannelDirectoryStatistics)

    /**
     * The drawer's rows: channelDirectory's columns and order plus the directory's collapsed flag
     * and, per channel, the counts of its items that are not deleted (unread, read, favorite,
     * total) and of its finished downloads, counted once by download row with a local file and
     * once by item that has one. A channel without items counts 0 everywhere.
     */
    public fun <T : Any> channelDirectoryStatistics(mapper: (
        directoryId: String?,
        directoryName: String?,
        directoryColor: Color?,
        directoryCustomOrder: Int?,
        directoryCollapsed: Boolean?,
        channelId: String,
        channelTitle: String,
        channelUrl: String,
        channelImage: String?,
        channelLink: String,
        channelDescription: String?,
        channelCopyright: String?,
        channelCustomOrder: Int?,
        unreadCount: Long,
        readCount: Long,
        favoriteCount: Long,
        downloadCountByLocalPath: Long,
        downloadCountByItemId: Long,
        totalCount: Long
    ) -> T): Query<T> = Query(-1129573846, arrayOf("directory", "channel", "item", "itemDownload"), driver, "Channel.sq",
            "channelDirectoryStatistics", """
    |SELECT
    |  directory.id AS directoryId,
    |  directory.name AS directoryName,
    |  directory.color AS directoryColor,
    |  directory.customOrder AS directoryCustomOrder,
    |  directory.collapsed AS directoryCollapsed,
    |  channel.id AS channelId,
    |  COALESCE(channel.customTitle, channel.title) AS channelTitle,
    |  channel.url AS channelUrl,
    |  channel.image AS channelImage,
    |  channel.link AS channelLink,
    |  channel.description AS channelDescription,
    |  channel.copyright AS channelCopyright,
    |  channel.customOrder AS channelCustomOrder,
    |  SUM(CASE WHEN item.id IS NOT NULL AND item.read IS NULL AND item.deleted IS NULL THEN 1 ELSE 0 END) AS unreadCount,
    |  SUM(CASE WHEN item.id IS NOT NULL AND item.read IS NOT NULL AND item.deleted IS NULL THEN 1 ELSE 0 END) AS readCount,
    |  SUM(CASE WHEN item.id IS NOT NULL AND item.favorite IS NOT NULL AND item.deleted IS NULL THEN 1 ELSE 0 END) AS favoriteCount,
    |  (SELECT COUNT(*) FROM itemDownload
    |    WHERE itemDownload.channelId = channel.id AND itemDownload.progress = 100 AND itemDownload.localPath IS NOT NULL) AS downloadCountByLocalPath,
    |  (SELECT COUNT(*) FROM item AS downloaded
    |    WHERE downloaded.channelId = channel.id AND downloaded.deleted IS NULL
    |      AND downloaded.id IN (SELECT itemId FROM itemDownload WHERE progress = 100 AND localPath IS NOT NULL)) AS downloadCountByItemId,
    |  SUM(CASE WHEN item.id IS NOT NULL AND item.deleted IS NULL THEN 1 ELSE 0 END) AS totalCount
    |  FROM channel
    |  LEFT JOIN item
    |    ON channel.id = item.channelId
    |  LEFT JOIN directory
    |    ON channel.directoryId = directory.id
    |  GROUP BY channel.id
    |  ORDER BY directoryName COLLATE NOCASE ASC, channelTitle COLLATE NOCASE ASC
    """.trimMargin()) { cursor ->
        mapper(
            cursor.getString(0),
            cursor.getString(1),
            cursor.getLong(2)?.let { Color(it.toInt()) },
            cursor.getLong(3)?.toInt(),
            cursor.getBoolean(4),
            cursor.getString(5)!!,
            cursor.getString(6)!!,
            cursor.getString(7)!!,
            cursor.getString(8),
            cursor.getString(9)!!,
            cursor.getString(10),
            cursor.getString(11),
            cursor.getLong(12)?.toInt(),
            cursor.getLong(13)!!,
            cursor.getLong(14)!!,
            cursor.getLong(15)!!,
            cursor.getLong(16)!!,
            cursor.getLong(17)!!,
            cursor.getLong(18)!!
        )
    }

    /**
     * Every channel with all 41 columns, read by position like channelById. Channels are read in
     * database order.
     */
    public fun all(): Query<Channel> = Query(-1414939880, arrayOf("channel"), driver, "Channel.sq",
            "all", """
    |SELECT channel.id, channel.url, channel.title, channel.description, channel.link, channel.image, channel.generator, channel.lastBuildDate, channel.copyright, channel.language, channel.managingEditor, channel.directoryId, channel.customTitle, channel.showImagesWhenAvailable, channel.showDescriptionWhenAvailable, channel.showCommentsButtonWhenAvailable, channel.useInAppBrowser, channel.markItemAsReadWhenOpening, channel.ttl, channel.showReadUnreadButton, channel.showFavoritesButton, channel.showShareButton, channel.descriptionMaxLines, channel.refreshOnStartUp, channel.backgroundRefreshInterval, channel.lastBackgroundRefresh, channel.deleteReadItemsAfterDays, channel.deleteUnreadItemsAfterDays, channel.skipMediaToPositionMs, channel.etag, channel.lastRefreshDuration, channel.markItemsAsReadWhenScrolling, channel.customOrder, channel.useChannelImageAsFallback, channel.showTitleWhenAvailable, channel.playbackSpeed, channel.preferReadingMode, channel.lastModified, channel.fontSizeTitle, channel.fontSizeDescription, channel.fontSizeFooter
    |  FROM channel
    """.trimMargin()) { cursor ->
        Channel(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4)!!,
            cursor.getString(5),
            cursor.getString(6),
            cursor.getLong(7)?.let { channelAdapter.lastBuildDateAdapter.decode(it) },
            cursor.getString(8),
            cursor.getString(9),
            cursor.getString(10),
            cursor.getString(11),
            cursor.getString(12),
            cursor.getLong(13)?.let { channelAdapter.showImagesWhenAvailableAdapter.decode(it) },
            cursor.getLong(14)?.let { channelAdapter.showDescriptionWhenAvailableAdapter.decode(it) },
            cursor.getLong(15)?.let { channelAdapter.showCommentsButtonWhenAvailableAdapter.decode(it) },
            cursor.getLong(16)?.let { channelAdapter.useInAppBrowserAdapter.decode(it) },
            cursor.getLong(17)?.let { channelAdapter.markItemAsReadWhenOpeningAdapter.decode(it) },
            cursor.getLong(18)?.toInt(),
            cursor.getLong(19)?.let { channelAdapter.showReadUnreadButtonAdapter.decode(it) },
            cursor.getLong(20)?.let { channelAdapter.showFavoritesButtonAdapter.decode(it) },
            cursor.getLong(21)?.let { channelAdapter.showShareButtonAdapter.decode(it) },
            cursor.getLong(22)?.toInt(),
            cursor.getLong(23)?.let { channelAdapter.refreshOnStartUpAdapter.decode(it) },
            cursor.getLong(24)?.let { channelAdapter.backgroundRefreshIntervalAdapter.decode(it) },
            cursor.getLong(25)?.let { channelAdapter.lastBackgroundRefreshAdapter.decode(it) },
            cursor.getLong(26)?.let { channelAdapter.deleteReadAfterDaysAdapter.decode(it) },
            cursor.getLong(27)?.let { channelAdapter.deleteUnreadAfterDaysAdapter.decode(it) },
            cursor.getLong(28),
            cursor.getString(29),
            cursor.getLong(30)?.let { channelAdapter.lastRefreshDurationAdapter.decode(it) },
            cursor.getLong(31)?.let { channelAdapter.markItemsAsReadWhenScrollingAdapter.decode(it) },
            cursor.getLong(32)?.toInt(),
            cursor.getLong(33)?.let { channelAdapter.useChannelImageAsFallbackAdapter.decode(it) },
            cursor.getLong(34)?.let { channelAdapter.showTitleWhenAvailableAdapter.decode(it) },
            cursor.getDouble(35)?.toFloat(),
            cursor.getLong(36)?.let { channelAdapter.preferReadingModeAdapter.decode(it) },
            cursor.getString(37),
            cursor.getDouble(38)?.toFloat(),
            cursor.getDouble(39)?.toFloat(),
            cursor.getDouble(40)?.toFloat()
        )
    }

    /**
     * Default mapper into ChannelDeleteInformation. The query has no WHERE clause, so it returns a
     * row for every channel. Values that come from the directory through COALESCE are decoded with
     * the channel's delete-after adapters, so both tables must store these durations in the same
     * Long form.
     */
    public fun channelDeleteInformation(): Query<ChannelDeleteInformation> =
            channelDeleteInformation { id, url, deleteReadItemsAfterDays, deleteUnreadItemsAfterDays ->
        ChannelDeleteInformation(id, url, deleteReadItemsAfterDays, deleteUnreadItemsAfterDays)
    }

    /**
     * Each delete-after value is the channel's own when set, otherwise its directory's, in days.
     */
    public fun <T : Any> channelDeleteInformation(mapper: (
        id: String,
        url: String,
        deleteReadItemsAfterDays: Duration?,
        deleteUnreadItemsAfterDays: Duration?
    ) -> T): Query<T> = Query(-1939105474, arrayOf("channel", "directory"), driver, "Channel.sq",
            "channelDeleteInformation", """
    |SELECT
    |  channel.id,
    |  channel.url,
    |  COALESCE(channel.deleteReadItemsAfterDays, directory.deleteReadItemsAfterDays) AS deleteReadItemsAfterDays,
    |  COALESCE(channel.deleteUnreadItemsAfterDays, directory.deleteUnreadItemsAfterDays) AS deleteUnreadItemsAfterDays
    |  FROM channel
    |  LEFT JOIN directory
    |    ON channel.directoryId = directory.id
    """.trimMargin()) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2)?.let { channelAdapter.deleteReadAfterDaysAdapter.decode(it) },
            cursor.getLong(3)?.let { channelAdapter.deleteUnreadAfterDaysAdapter.decode(it) }
        )
    }

    /**
     * Default mapper giving the id, shown title, url, link and image of every channel.
     */
    public fun channelFilter(): Query<ChannelFilter> = channelFilter { id, channelTitle, url, link,
            image -> ChannelFilter(id, channelTitle, url, link, image) }

    /**
     * customTitle wins over title when it is set. Ties on the case-insensitive title, such as
     * "News" and "news", are broken by id, so the order stays the same between runs. Only channel
     * is listened to.
     */
    public fun <T : Any> channelFilter(mapper: (
        id: String,
        channelTitle: String,
        url: String,
        link: String,
        image: String?
    ) -> T): Query<T> = Query(-349836763, arrayOf("channel"), driver, "Channel.sq", "channelFilter",
            """
    |SELECT
    |  id,
    |  COALESCE(customTitle, title) AS channelTitle,
    |  url,
    |  link,
    |  image
    |  FROM channel
    |  ORDER BY channelTitle COLLATE NOCASE ASC, id
    """.trimMargin()) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getString(4)
        )
    }

    /**
     * The lambda parameter is named id_ so that it does not hide the method's own id argument.
     */
    public fun channelById(id: String): Query<Channel> = channelById(id) { id_, url, title,
            description, link, image, generator, lastBuildDate, copyright, language, managingEditor,
            directoryId, customTitle, showImagesWhenAvailable, showDescriptionWhenAvailable,
            showCommentsButtonWhenAvailable, useInAppBrowser, markItemAsReadWhenOpening, ttl,
            showReadUnreadButton, showFavoritesButton, showShareButton, descriptionMaxLines,
            refreshOnStartUp, backgroundRefreshInterval, lastBackgroundRefresh,
            deleteReadItemsAfterDays, deleteUnreadItemsAfterDays, skipMediaToPositionMs, etag,
            lastRefreshDuration, markItemsAsReadWhenScrolling, customOrder,
            useChannelImageAsFallback, showTitleWhenAvailable, playbackSpeed, preferReadingMode,
            lastModified, fontSizeTitle, fontSizeDescription, fontSizeFooter ->
        Channel(
            id_,
            url,
            title,
            description,
            link,
            image,
            generator,
            lastBuildDate,
            copyright,
            language,
            managingEditor,
            directoryId,
            customTitle,
            showImagesWhenAvailable,
            showDescriptionWhenAvailable,
            showCommentsButtonWhenAvailable,
            useInAppBrowser,
            markItemAsReadWhenOpening,
            ttl,
            showReadUnreadButton,
            showFavoritesButton,
            showShareButton,
            descriptionMaxLines,
            refreshOnStartUp,
            backgroundRefreshInterval,
            lastBackgroundRefresh,
            deleteReadItemsAfterDays,
            deleteUnreadItemsAfterDays,
            skipMediaToPositionMs,
            etag,
            lastRefreshDuration,
            markItemsAsReadWhenScrolling,
            customOrder,
            useChannelImageAsFallback,
            showTitleWhenAvailable,
            playbackSpeed,
            preferReadingMode,
            lastModified,
            fontSizeTitle,
            fontSizeDescription,
            fontSizeFooter
        )
    }

    /**
     * Wraps the mapper in a ByIdQuery, and each column index must match the select order. Strings
     * are read directly, with !! on id, url, title and link. Ints come from Longs through toInt,
     * and Floats come from REAL columns through getDouble and then toFloat.
     */
    public fun <T : Any> channelById(id: String, mapper: (
        id: String,
        url: String,
        title: String,
        description: String?,
        link: String,
        image: String?,
        generator: String?,
        lastBuildDate: Instant?,
        copyright: String?,
        language: String?,
        managingEditor: String?,
        directoryId: String?,
        customTitle: String?,
        showImagesWhenAvailable: Boolean?,
        showDescriptionWhenAvailable: Boolean?,
        showCommentsButtonWhenAvailable: Boolean?,
        useInAppBrowser: Boolean?,
        markItemAsReadWhenOpening: Boolean?,
        ttl: Int?,
        showReadUnreadButton: Boolean?,
        showFavoritesButton: Boolean?,
        showShareButton: Boolean?,
        descriptionMaxLines: Int?,
        refreshOnStartUp: Boolean?,
        backgroundRefreshInterval: Duration?,
        lastBackgroundRefresh: Instant?,
        deleteReadItemsAfterDays: Duration?,
        deleteUnreadItemsAfterDays: Duration?,
        skipMediaToPositionMs: Long?,
        etag: String?,
        lastRefreshDuration: Duration?,
        markItemsAsReadWhenScrolling: Boolean?,
        customOrder: Int?,
        useChannelImageAsFallback: Boolean?,
        showTitleWhenAvailable: Boolean?,
        playbackSpeed: Float?,
        preferReadingMode: Boolean?,
        lastModified: String?,
        fontSizeTitle: Float?,
        fontSizeDescription: Float?,
        fontSizeFooter: Float?
    ) -> T): Query<T> = ByIdQuery(id) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4)!!,
            cursor.getString(5),
            cursor.getString(6),
            cursor.getLong(7)?.let { channelAdapter.lastBuildDateAdapter.decode(it) },
            cursor.getString(8),
            cursor.getString(9),
            cursor.getString(10),
            cursor.getString(11),
            cursor.getString(12),
            cursor.getLong(13)?.let {
                // Flags are stored as integers and turned back into Boolean by the channel
                // adapter. A NULL column skips the adapter and stays null.
                channelAdapter.showImagesWhenAvailableAdapter.decode(it)
            },
            cursor.getLong(14)?.let {
                channelAdapter.showDescriptionWhenAvailableAdapter.decode(it)
            },
            cursor.getLong(15)?.let {
                channelAdapter.showCommentsButtonWhenAvailableAdapter.decode(it)
            },
            cursor.getLong(16)?.let { channelAdapter.useInAppBrowserAdapter.decode(it) },
            cursor.getLong(17)?.let { channelAdapter.markItemAsReadWhenOpeningAdapter.decode(it) },
            cursor.getLong(18)?.toInt(),
            cursor.getLong(19)?.let { channelAdapter.showReadUnreadButtonAdapter.decode(it) },
            cursor.getLong(20)?.let { channelAdapter.showFavoritesButtonAdapter.decode(it) },
            cursor.getLong(21)?.let { channelAdapter.showShareButtonAdapter.decode(it) },
            cursor.getLong(22)?.toInt(),
            cursor.getLong(23)?.let { channelAdapter.refreshOnStartUpAdapter.decode(it) },
            cursor.getLong(24)?.let { channelAdapter.backgroundRefreshIntervalAdapter.decode(it) },
            cursor.getLong(25)?.let {
                // The last background refresh time comes back through its adapter as an Instant.
                channelAdapter.lastBackgroundRefreshAdapter.decode(it)
            },
            cursor.getLong(26)?.let { channelAdapter.deleteReadAfterDaysAdapter.decode(it) },
            cursor.getLong(27)?.let { channelAdapter.deleteUnreadAfterDaysAdapter.decode(it) },
            cursor.getLong(28),
            cursor.getString(29),
            cursor.getLong(30)?.let {
                // The stored Long becomes a Duration through lastRefreshDurationAdapter, the same
                // adapter that insert and update use to encode it.
                channelAdapter.lastRefreshDurationAdapter.decode(it)
            },
            cursor.getLong(31)?.let {
                channelAdapter.markItemsAsReadWhenScrollingAdapter.decode(it)
            },
            cursor.getLong(32)?.toInt(),
            cursor.getLong(33)?.let {
                channelAdapter.useChannelImageAsFallbackAdapter.decode(it)
            },
            cursor.getLong(34)?.let {
                channelAdapter.showTitleWhenAvailableAdapter.decode(it)
            },
            cursor.getDouble(35)?.toFloat(),
            cursor.getLong(36)?.let { channelAdapter.preferReadingModeAdapter.decode(it) },
            cursor.getString(37),
            cursor.getDouble(38)?.toFloat(),
            cursor.getDouble(39)?.toFloat(),
            cursor.getDouble(40)?.toFloat()
        )
    }

    /**
     * Default mapper into Channel for the batch lookup, with the same 41 fields in the same order
     * as channelById.
     */
    public fun allByIds(ids: Collection<String>): Query<Channel> = allByIds(ids) { id, url,
            title, description, link, image, generator, lastBuildDate, copyright, language,
            managingEditor, directoryId, customTitle, showImagesWhenAvailable,
            showDescriptionWhenAvailable, showCommentsButtonWhenAvailable, useInAppBrowser,
            markItemAsReadWhenOpening, ttl, showReadUnreadButton, showFavoritesButton,
            showShareButton, descriptionMaxLines, refreshOnStartUp, backgroundRefreshInterval,
            lastBackgroundRefresh, deleteReadItemsAfterDays, deleteUnreadItemsAfterDays,
            skipMediaToPositionMs, etag, lastRefreshDuration, markItemsAsReadWhenScrolling,
            customOrder, useChannelImageAsFallback, showTitleWhenAvailable, playbackSpeed,
            preferReadingMode, lastModified, fontSizeTitle, fontSizeDescription,
            fontSizeFooter ->
        Channel(
            id,
            url,
            title,
            description,
            link,
            image,
            generator,
            lastBuildDate,
            copyright,
            language,
            managingEditor,
            directoryId,
            customTitle,
            showImagesWhenAvailable,
            showDescriptionWhenAvailable,
            showCommentsButtonWhenAvailable,
            useInAppBrowser,
            markItemAsReadWhenOpening,
            ttl,
            showReadUnreadButton,
            showFavoritesButton,
            showShareButton,
            descriptionMaxLines,
            refreshOnStartUp,
            backgroundRefreshInterval,
            lastBackgroundRefresh,
            deleteReadItemsAfterDays,
            deleteUnreadItemsAfterDays,
            skipMediaToPositionMs,
            etag,
            lastRefreshDuration,
            markItemsAsReadWhenScrolling,
            customOrder,
            useChannelImageAsFallback,
            showTitleWhenAvailable,
            playbackSpeed,
            preferReadingMode,
            lastModified,
            fontSizeTitle,
            fontSizeDescription,
            fontSizeFooter
        )
    }

    /**
     * Decodes each row exactly as channelById does, but is backed by AllByIdsQuery. It yields zero
     * or more Channels, one per matching id, in no specified order.
     */
    public fun <T : Any> allByIds(ids: Collection<String>, mapper: (
        id: String,
        url: String,
        title: String,
        description: String?,
        link: String,
        image: String?,
        generator: String?,
        lastBuildDate: Instant?,
        copyright: String?,
        language: String?,
        managingEditor: String?,
        directoryId: String?,
        customTitle: String?,
        showImagesWhenAvailable: Boolean?,
        showDescriptionWhenAvailable: Boolean?,
        showCommentsButtonWhenAvailable: Boolean?,
        useInAppBrowser: Boolean?,
        markItemAsReadWhenOpening: Boolean?,
        ttl: Int?,
        showReadUnreadButton: Boolean?,
        showFavoritesButton: Boolean?,
        showShareButton: Boolean?,
        descriptionMaxLines: Int?,
        refreshOnStartUp: Boolean?,
        backgroundRefreshInterval: Duration?,
        lastBackgroundRefresh: Instant?,
        deleteReadItemsAfterDays: Duration?,
        deleteUnreadItemsAfterDays: Duration?,
        skipMediaToPositionMs: Long?,
        etag: String?,
        lastRefreshDuration: Duration?,
        markItemsAsReadWhenScrolling: Boolean?,
        customOrder: Int?,
        useChannelImageAsFallback: Boolean?,
        showTitleWhenAvailable: Boolean?,
        playbackSpeed: Float?,
        preferReadingMode: Boolean?,
        lastModified: String?,
        fontSizeTitle: Float?,
        fontSizeDescription: Float?,
        fontSizeFooter: Float?
    ) -> T): Query<T> = AllByIdsQuery(ids) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4)!!,
            cursor.getString(5),
            cursor.getString(6),
            cursor.getLong(7)?.let { channelAdapter.lastBuildDateAdapter.decode(it) },
            cursor.getString(8),
            cursor.getString(9),
            cursor.getString(10),
            cursor.getString(11),
            cursor.getString(12),
            cursor.getLong(13)?.let {
                channelAdapter.showImagesWhenAvailableAdapter.decode(it)
            },
            cursor.getLong(14)?.let {
                channelAdapter.showDescriptionWhenAvailableAdapter.decode(it)
            },
            cursor.getLong(15)?.let {
                channelAdapter.showCommentsButtonWhenAvailableAdapter.decode(it)
            },
            cursor.getLong(16)?.let { channelAdapter.useInAppBrowserAdapter.decode(it) },
            cursor.getLong(17)?.let { channelAdapter.markItemAsReadWhenOpeningAdapter.decode(it) },
            cursor.getLong(18)?.toInt(),
            cursor.getLong(19)?.let { channelAdapter.showReadUnreadButtonAdapter.decode(it) },
            cursor.getLong(20)?.let { channelAdapter.showFavoritesButtonAdapter.decode(it) },
            cursor.getLong(21)?.let { channelAdapter.showShareButtonAdapter.decode(it) },
            cursor.getLong(22)?.toInt(),
            cursor.getLong(23)?.let { channelAdapter.refreshOnStartUpAdapter.decode(it) },
            cursor.getLong(24)?.let { channelAdapter.backgroundRefreshIntervalAdapter.decode(it) },
            cursor.getLong(25)?.let {
                // These decode adapters must stay the ones that upsert encodes with, or a write
                // followed by a read would change the value.
                channelAdapter.lastBackgroundRefreshAdapter.decode(it)
            },
            cursor.getLong(26)?.let { channelAdapter.deleteReadAfterDaysAdapter.decode(it) },
            cursor.getLong(27)?.let { channelAdapter.deleteUnreadAfterDaysAdapter.decode(it) },
            cursor.getLong(28),
            cursor.getString(29),
            cursor.getLong(30)?.let {
                channelAdapter.lastRefreshDurationAdapter.decode(it)
            },
            cursor.getLong(31)?.let {
                channelAdapter.markItemsAsReadWhenScrollingAdapter.decode(it)
            },
            cursor.getLong(32)?.toInt(),
            cursor.getLong(33)?.let {
                channelAdapter.useChannelImageAsFallbackAdapter.decode(it)
            },
            cursor.getLong(34)?.let {
                channelAdapter.showTitleWhenAvailableAdapter.decode(it)
            },
            cursor.getDouble(35)?.toFloat(),
            cursor.getLong(36)?.let { channelAdapter.preferReadingModeAdapter.decode(it) },
            cursor.getString(37),
            cursor.getDouble(38)?.toFloat(),
            cursor.getDouble(39)?.toFloat(),
            cursor.getDouble(40)?.toFloat()
        )
    }

    /**
     * Default mapper into ChannelByUrl.
     */
    public fun channelByUrl(url: String): Query<ChannelByUrl> = channelByUrl(url) {
            // url_ keeps the row's url apart from the method's url argument. The two delete-after
            // names start with channel, but they hold values already resolved against the
            // directory.
            id, url_, channelLastBackgroundRefresh, directoryId, channelDeleteReadItemsAfterDays,
            channelDeleteUnreadItemsAfterDays ->
        ChannelByUrl(
            id,
            url_,
            channelLastBackgroundRefresh,
            directoryId,
            channelDeleteReadItemsAfterDays,
            channelDeleteUnreadItemsAfterDays
        )
    }

    /**
     * Reads the six positions of ChannelByUrlQuery's select. directoryId is null for a channel
     * outside any directory.
     */
    public fun <T : Any> channelByUrl(url: String, mapper: (
        id: String,
        url: String,
        channelLastBackgroundRefresh: Instant?,
        directoryId: String?,
        channelDeleteReadItemsAfterDays: Duration?,
        channelDeleteUnreadItemsAfterDays: Duration?
    ) -> T): Query<T> = ChannelByUrlQuery(url) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getLong(2)?.let { channelAdapter.lastBackgroundRefreshAdapter.decode(it) },
            cursor.getString(3),
            cursor.getLong(4)?.let { channelAdapter.deleteReadAfterDaysAdapter.decode(it) },
            cursor.getLong(5)?.let { channelAdapter.deleteUnreadAfterDaysAdapter.decode(it) }
        )
    }

    /**
     * refreshOnStartUp_ names the row's own column so that it does not clash with the argument
     * that serves as the default.
     */
    public fun refreshOnStartUpChannels(refreshOnStartUp: Boolean?): Query<Channel> =
            refreshOnStartUpChannels(refreshOnStartUp) { id, url, title, description, link,
            image, generator, lastBuildDate, copyright, language, managingEditor, directoryId,
            customTitle, showImagesWhenAvailable, showDescriptionWhenAvailable,
            showCommentsButtonWhenAvailable, useInAppBrowser, markItemAsReadWhenOpening, ttl,
            showReadUnreadButton, showFavoritesButton, showShareButton, descriptionMaxLines,
            refreshOnStartUp_, backgroundRefreshInterval, lastBackgroundRefresh,
            deleteReadItemsAfterDays, deleteUnreadItemsAfterDays, skipMediaToPositionMs, etag,
            lastRefreshDuration, markItemsAsReadWhenScrolling, customOrder,
            useChannelImageAsFallback, showTitleWhenAvailable, playbackSpeed, preferReadingMode,
            lastModified, fontSizeTitle, fontSizeDescription, fontSizeFooter ->
        Channel(
            id,
            url,
            title,
            description,
            link,
            image,
            generator,
            lastBuildDate,
            copyright,
            language,
            managingEditor,
            directoryId,
            customTitle,
            showImagesWhenAvailable,
            showDescriptionWhenAvailable,
            showCommentsButtonWhenAvailable,
            useInAppBrowser,
            markItemAsReadWhenOpening,
            ttl,
            showReadUnreadButton,
            showFavoritesButton,
            showShareButton,
            descriptionMaxLines,
            refreshOnStartUp_,
            backgroundRefreshInterval,
            lastBackgroundRefresh,
            deleteReadItemsAfterDays,
            deleteUnreadItemsAfterDays,
            skipMediaToPositionMs,
            etag,
            lastRefreshDuration,
            markItemsAsReadWhenScrolling,
            customOrder,
            useChannelImageAsFallback,
            showTitleWhenAvailable,
            playbackSpeed,
            preferReadingMode,
            lastModified,
            fontSizeTitle,
            fontSizeDescription,
            fontSizeFooter
        )
    }

    /**
     * The mapper receives channel.refreshOnStartUp as stored, not the coalesced value used for
     * filtering. A channel picked because of its directory or the default still reports null here.
     */
    public fun <T : Any> refreshOnStartUpChannels(refreshOnStartUp: Boolean?, mapper: (
        id: String,
        url: String,
        title: String,
        description: String?,
        link: String,
        image: String?,
        generator: String?,
        lastBuildDate: Instant?,
        copyright: String?,
        language: String?,
        managingEditor: String?,
        directoryId: String?,
        customTitle: String?,
        showImagesWhenAvailable: Boolean?,
        showDescriptionWhenAvailable: Boolean?,
        showCommentsButtonWhenAvailable: Boolean?,
        useInAppBrowser: Boolean?,
        markItemAsReadWhenOpening: Boolean?,
        ttl: Int?,
        showReadUnreadButton: Boolean?,
        showFavoritesButton: Boolean?,
        showShareButton: Boolean?,
        descriptionMaxLines: Int?,
        refreshOnStartUp: Boolean?,
        backgroundRefreshInterval: Duration?,
        lastBackgroundRefresh: Instant?,
        deleteReadItemsAfterDays: Duration?,
        deleteUnreadItemsAfterDays: Duration?,
        skipMediaToPositionMs: Long?,
        etag: String?,
        lastRefreshDuration: Duration?,
        markItemsAsReadWhenScrolling: Boolean?,
        customOrder: Int?,
        useChannelImageAsFallback: Boolean?,
        showTitleWhenAvailable: Boolean?,
        playbackSpeed: Float?,
        preferReadingMode: Boolean?,
        lastModified: String?,
        fontSizeTitle: Float?,
        fontSizeDescription: Float?,
        fontSizeFooter: Float?
    ) -> T): Query<T> = RefreshOnStartUpChannelsQuery(refreshOnStartUp) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3),
            cursor.getString(4)!!,
            cursor.getString(5),
            cursor.getString(6),
            cursor.getLong(7)?.let { channelAdapter.lastBuildDateAdapter.decode(it) },
            cursor.getString(8),
            cursor.getString(9),
            cursor.getString(10),
            cursor.getString(11),
            cursor.getString(12),
            cursor.getLong(13)?.let {
                channelAdapter.showImagesWhenAvailableAdapter.decode(it)
            },
            cursor.getLong(14)?.let {
                channelAdapter.showDescriptionWhenAvailableAdapter.decode(it)
            },
            cursor.getLong(15)?.let {
                channelAdapter.showCommentsButtonWhenAvailableAdapter.decode(it)
            },
            cursor.getLong(16)?.let { channelAdapter.useInAppBrowserAdapter.decode(it) },
            cursor.getLong(17)?.let { channelAdapter.markItemAsReadWhenOpeningAdapter.decode(it) },
            cursor.getLong(18)?.toInt(),
            cursor.getLong(19)?.let { channelAdapter.showReadUnreadButtonAdapter.decode(it) },
            cursor.getLong(20)?.let { channelAdapter.showFavoritesButtonAdapter.decode(it) },
            cursor.getLong(21)?.let { channelAdapter.showShareButtonAdapter.decode(it) },
            cursor.getLong(22)?.toInt(),
            cursor.getLong(23)?.let { channelAdapter.refreshOnStartUpAdapter.decode(it) },
            cursor.getLong(24)?.let { channelAdapter.backgroundRefreshIntervalAdapter.decode(it) },
            cursor.getLong(25)?.let {
                channelAdapter.lastBackgroundRefreshAdapter.decode(it)
            },
            cursor.getLong(26)?.let { channelAdapter.deleteReadAfterDaysAdapter.decode(it) },
            cursor.getLong(27)?.let { channelAdapter.deleteUnreadAfterDaysAdapter.decode(it) },
            cursor.getLong(28),
            cursor.getString(29),
            cursor.getLong(30)?.let {
                channelAdapter.lastRefreshDurationAdapter.decode(it)
            },
            cursor.getLong(31)?.let {
                channelAdapter.markItemsAsReadWhenScrollingAdapter.decode(it)
            },
            cursor.getLong(32)?.toInt(),
            cursor.getLong(33)?.let {
                channelAdapter.useChannelImageAsFallbackAdapter.decode(it)
            },
            cursor.getLong(34)?.let {
                channelAdapter.showTitleWhenAvailableAdapter.decode(it)
            },
            cursor.getDouble(35)?.toFloat(),
            cursor.getLong(36)?.let { channelAdapter.preferReadingModeAdapter.decode(it) },
            cursor.getString(37),
            cursor.getDouble(38)?.toFloat(),
            cursor.getDouble(39)?.toFloat(),
            cursor.getDouble(40)?.toFloat()
        )
    }

    /**
     * There is no default overload, so callers always pass a mapper. The REAL column is read as a
     * Double and then narrowed to Float, so a stored 1.5 arrives as 1.5f. The mapper is not called
     * at all for an unknown id.
     */
    public fun <T : Any> playbackSpeedById(id: String, mapper: (playbackSpeed: Float?) -> T):
            Query<T> = PlaybackSpeedByIdQuery(id) { cursor ->
        mapper(
            cursor.getDouble(0)?.toFloat()
        )
    }

    /**
     * The coalesced offset is handed over as the raw Long, with no adapter.
     */
    public fun <T : Any> skipMediaToPositionMsById(id: String, mapper: (skipMediaToPositionMs:
            Long?) -> T): Query<T> = SkipMediaToPositionMsByIdQuery(id) { cursor ->
        mapper(
            cursor.getLong(0)
        )
    }

    /**
     * Default mapper into TitlesForFilter.
     */
    public fun titlesForFilter(ids: Collection<String>): Query<TitlesForFilter> =
            titlesForFilter(ids) { channelTitle, directoryId, directoryName ->
        TitlesForFilter(
            channelTitle,
            directoryId,
            directoryName
        )
    }

    /**
     * channelTitle is read with !!, so a channel with both customTitle and title NULL throws,
     * while the directory fields may be null.
     */
    public fun <T : Any> titlesForFilter(ids: Collection<String>, mapper: (
        channelTitle: String,
        directoryId: String?,
        directoryName: String?
    ) -> T): Query<T> = TitlesForFilterQuery(ids) { cursor ->
        mapper(
            cursor.getString(0)!!,
            cursor.getString(1),
            cursor.getString(2)
        )
    }

    /**
     * INSERT OR REPLACE writes all 41 columns from the given Channel. If a row with a conflicting
     * key exists, SQLite deletes it and inserts the new one. Every field therefore takes the
     * object's value, including settings the caller did not mean to change, and null fields become
     * NULL.
     */
    public suspend fun upsert(channel: Channel) {
        // The column list fixes the binding order. The 41 passed as the parameter count must match
        // the number of ? placeholders and bind calls.
        driver.execute(1197712549, """
    |INSERT OR REPLACE INTO channel (id, url, title, description, link, image, generator, lastBuildDate, copyright, language, managingEditor, directoryId, customTitle, showImagesWhenAvailable, showDescriptionWhenAvailable, showCommentsButtonWhenAvailable, useInAppBrowser, markItemAsReadWhenOpening, ttl, showReadUnreadButton, showFavoritesButton, showShareButton, descriptionMaxLines, refreshOnStartUp, backgroundRefreshInterval, lastBackgroundRefresh, deleteReadItemsAfterDays, deleteUnreadItemsAfterDays, skipMediaToPositionMs, etag, lastRefreshDuration, markItemsAsReadWhenScrolling, customOrder, useChannelImageAsFallback, showTitleWhenAvailable, playbackSpeed, preferReadingMode, lastModified, fontSizeTitle, fontSizeDescription, fontSizeFooter)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 41) {
            // Binding indexes 0 to 40 follow the column list above, which matches the order of
            // Channel's fields.
            bindString(0, channel.id)
            bindString(1, channel.url)
            bindString(2, channel.title)
            bindString(3, channel.description)
            bindString(4, channel.link)
            bindString(5, channel.image)
            bindString(6, channel.generator)
            // Instants and Durations are encoded to Long by the same channel adapters that the
            // read mappers decode with, so each type survives a write and a read unchanged.
            bindLong(7, channel.lastBuildDate?.let {
                    channelAdapter.lastBuildDateAdapter.encode(it) })
            bindString(8, channel.copyright)
            bindString(9, channel.language)
            bindString(10, channel.managingEditor)
            bindString(11, channel.directoryId)
            bindString(12, channel.customTitle)
            bindLong(13, channel.showImagesWhenAvailable?.let {
                    channelAdapter.showImagesWhenAvailableAdapter.encode(it) })
            bindLong(14, channel.showDescriptionWhenAvailable?.let {
                    channelAdapter.showDescriptionWhenAvailableAdapter.encode(it) })
            bindLong(15, channel.showCommentsButtonWhenAvailable?.let {
                    channelAdapter.showCommentsButtonWhenAvailableAdapter.encode(it) })
            bindLong(16, channel.useInAppBrowser?.let {
                    channelAdapter.useInAppBrowserAdapter.encode(it) })
            bindLong(17, channel.markItemAsReadWhenOpening?.let {
                    channelAdapter.markItemAsReadWhenOpeningAdapter.encode(it) })
            // Int values are widened to Long before binding.
            bindLong(18, channel.ttl?.toLong())
            bindLong(19, channel.showReadUnreadButton?.let {
                    channelAdapter.showReadUnreadButtonAdapter.encode(it) })
            bindLong(20, channel.showFavoritesButton?.let {
                    channelAdapter.showFavoritesButtonAdapter.encode(it) })
            bindLong(21, channel.showShareButton?.let {
                    channelAdapter.showShareButtonAdapter.encode(it) })
            bindLong(22, channel.descriptionMaxLines?.toLong())
            bindLong(23, channel.refreshOnStartUp?.let {
                    channelAdapter.refreshOnStartUpAdapter.encode(it) })
            bindLong(24, channel.backgroundRefreshInterval?.let {
                    channelAdapter.backgroundRefreshIntervalAdapter.encode(it) })
            bindLong(25, channel.lastBackgroundRefresh?.let {
                    channelAdapter.lastBackgroundRefreshAdapter.encode(it) })
            bindLong(26, channel.deleteReadItemsAfterDays?.let {
                    channelAdapter.deleteReadAfterDaysAdapter.encode(it) })
            bindLong(27, channel.deleteUnreadItemsAfterDays?.let {
                    channelAdapter.deleteUnreadAfterDaysAdapter.encode(it) })
            // skipMediaToPositionMs is already a Long and is bound unchanged.
            bindLong(28, channel.skipMediaToPositionMs)
            bindString(29, channel.etag)
            bindLong(30, channel.lastRefreshDuration?.let {
                    channelAdapter.lastRefreshDurationAdapter.encode(it) })
            bindLong(31, channel.markItemsAsReadWhenScrolling?.let {
                    channelAdapter.markItemsAsReadWhenScrollingAdapter.encode(it) })
            bindLong(32, channel.customOrder?.toLong())
            bindLong(33, channel.useChannelImageAsFallback?.let {
                    channelAdapter.useChannelImageAsFallbackAdapter.encode(it) })
            bindLong(34, channel.showTitleWhenAvailable?.let {
                    channelAdapter.showTitleWhenAvailableAdapter.encode(it) })
            // Float is widened to Double for the REAL column. A value that Float cannot hold
            // exactly, such as 1.1f, is stored as 1.100000023841858.
            bindDouble(35, channel.playbackSpeed?.toDouble())
            bindLong(36, channel.preferReadingMode?.let {
                    channelAdapter.preferReadingModeAdapter.encode(it) })
            // lastModified and etag are kept as plain strings.
            bindString(37, channel.lastModified)
            bindDouble(38, channel.fontSizeTitle?.toDouble())
            bindDouble(39, channel.fontSizeDescription?.toDouble())
            bindDouble(40, channel.fontSizeFooter?.toDouble())
        }.await()
        // Listeners on channel are notified only after await has finished the write, so a re-run
        // query sees the new row. Queries that also read directory or item listen on channel too,
        // so they re-run as well.
        notifyQueries(1_197_712_549) { emit ->
            emit("channel")
        }
    }

    /**
     * Removes every channel row in one statement with no parameters.
     */
    public suspend fun deleteAll() {
        driver.execute(-483962688, """DELETE FROM channel""", 0).await()
        // Only listeners on channel are notified.
        notifyQueries(-483_962_688) { emit ->
            emit("channel")
        }
    }

    /**
     * Deletes the channels whose id is in ids. Unknown ids match nothing.
     */
    public suspend fun deleteByIds(ids: Collection<String>) {
        // The text is built on each call because the placeholder count follows ids.size, which is
        // also why no identifier is passed to execute.
        val statement = """
        |DELETE FROM channel
        |  WHERE id IN ${createArguments(count = ids.size)}
        """.trimMargin()
        driver.execute(null, statement, ids.size) {
            // Each id is bound to the placeholder at its position.
            ids.forEachIndexed { index, id ->
                bindString(index, id)
            }
        }.await()
        notifyQueries(-1_230_394_816) { emit ->
            emit("channel")
        }
    }

    /**
     * Creates a channel row from feed data. Only 19 columns are written; the other 22, such as
     * showImagesWhenAvailable, refreshOnStartUp and playbackSpeed, get the table's defaults.
     */
    public suspend fun insert(
        id: String,
        url: String,
        title: String?,
        description: String?,
        link: String?,
        image: String?,
        generator: String?,
        lastBuildDate: Instant?,
        copyright: String?,
        language: String?,
        managingEditor: String?,
        ttl: Int?,
        directoryId: String?,
        etag: String?,
        lastRefreshDuration: Duration?,
        customOrder: Int?,
        lastModified: String?
    ) {
        // Unlike upsert, this is a plain INSERT, so a conflict on the key is not turned into a
        // replace. The column order differs from Channel's: customTitle, ttl,
        // lastBackgroundRefresh and directoryId sit at 11 to 14, so binding indexes follow this
        // list.
        driver.execute(852315695, """
    |INSERT INTO channel(id, url, title, description, link, image, generator, lastBuildDate, copyright, language, managingEditor, customTitle, ttl, lastBackgroundRefresh, directoryId, etag, lastRefreshDuration, customOrder, lastModified)
    |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 19) {
            bindString(0, id)
            bindString(1, url)
            bindString(2, title)
            bindString(3, description)
            bindString(4, link)
            bindString(5, image)
            bindString(6, generator)
            bindLong(7, lastBuildDate?.let { channelAdapter.lastBuildDateAdapter.encode(it) })
            bindString(8, copyright)
            bindString(9, language)
            bindString(10, managingEditor)
            // customTitle and lastBackgroundRefresh are always stored empty here
            bindString(11, null)
            // ttl goes to index 12 in this column list, not 18 as in upsert.
            bindLong(12, ttl?.toLong())
            bindLong(13, null)
            // directoryId is bound at 14 here, after the fixed customTitle and
            // lastBackgroundRefresh bindings.
            bindString(14, directoryId)
            bindString(15, etag)
            // lastRefreshDuration is encoded with the same adapter that the readers decode with.
            bindLong(16, lastRefreshDuration?.let {
                    channelAdapter.lastRefreshDurationAdapter.encode(it) })
            bindLong(17, customOrder?.toLong())
            bindString(18, lastModified)
        }.await()
        // Listeners are notified after the insert completes.
        notifyQueries(852_315_695) { emit ->
            emit("channel")
        }
    }

    /**
     * Sets one channel's playback speed, and null clears it. An unknown id updates nothing, but
     * listeners are still notified.
     */
    public suspend fun updatePlaybackSpeedById(playbackSpeed: Float?, id: String) {
        driver.execute(383774303, """
    |UPDATE channel
    |  SET playbackSpeed = ?
    |  WHERE id = ?
    """.trimMargin(), 2) {
            // Binding order follows SET before WHERE: the speed at 0 and the id at 1.
            bindDouble(0, playbackSpeed?.toDouble())
            bindString(1, id)
        }.await()
        notifyQueries(383_774_303) { emit ->
            emit("channel")
        }
    }

    /**
     * Moves a channel into a directory, or out of any directory when directoryId is null. After
     * that, the LEFT JOIN queries report NULL directory fields for it.
     */
    public suspend fun updateDirectoryAndCustomOrderById(
        directoryId: String?,
        id: String
    ) {
        // There are three placeholders but only two arguments, because the middle value is fixed.
        driver.execute(-689647378, """
    |UPDATE channel
    |  SET directoryId = ?,
    |      customOrder = ?
    |  WHERE id = ?
    """.trimMargin(), 3) {
            bindString(0, directoryId)
            // moving a channel clears its custom order
            bindLong(1, null)
            bindString(2, id)
        }.await()
        notifyQueries(-689_647_378) { emit ->
            emit("channel")
        }
    }

    /**
     * Refreshes the feed-derived fields of one channel. url, customTitle and the display and
     * retention settings are not in the SET list and keep their values. Every listed column is
     * overwritten, so passing null for etag or lastModified clears it.
     */
    public suspend fun update(
        title: String?,
        description: String?,
        link: String?,
        image: String?,
        generator: String?,
        lastBuildDate: Instant?,
        copyright: String?,
        language: String?,
        managingEditor: String?,
        ttl: Int?,
        lastBackgroundRefresh: Instant?,
        directoryId: String?,
        etag: String?,
        lastModified: String?,
        lastRefreshDuration: Duration?,
        customOrder: Int?,
        id: String
    ) {
        // There are seventeen placeholders: sixteen SET values in the order written, then the id
        // for the WHERE clause.
        driver.execute(1197261887, """
    |UPDATE channel
    |  SET
    |    title = ?,
    |    description = ?,
    |    link = ?,
    |    image = ?,
    |    generator = ?,
    |    lastBuildDate = ?,
    |    copyright = ?,
    |    language = ?,
    |    managingEditor = ?,
    |    ttl = ?,
    |    lastBackgroundRefresh = ?,
    |    directoryId = ?,
    |    etag = ?,
    |    lastModified = ?,
    |    lastRefreshDuration = ?,
    |    customOrder = ?
    |  WHERE id = ?
    """.trimMargin(), 17) {
            bindString(0, title)
            bindString(1, description)
            bindString(2, link)
            bindString(3, image)
            bindString(4, generator)
            bindLong(5, lastBuildDate?.let { channelAdapter.lastBuildDateAdapter.encode(it) })
            bindString(6, copyright)
            bindString(7, language)
            bindString(8, managingEditor)
            bindLong(9, ttl?.toLong())
            // Unlike insert, which always leaves lastBackgroundRefresh NULL, this sets it from the
            // argument.
            bindLong(10, lastBackgroundRefresh?.let {
                    channelAdapter.lastBackgroundRefreshAdapter.encode(it) })
            bindString(11, directoryId)
            bindString(12, etag)
            bindString(13, lastModified)
            bindLong(14, lastRefreshDuration?.let {
                    channelAdapter.lastRefreshDurationAdapter.encode(it) })
            bindLong(15, customOrder?.toLong())
            // id is bound last because it belongs to the WHERE clause.
            bindString(16, id)
        }.await()
        // Listeners are notified after the update has completed.
        notifyQueries(1_197_261_887) { emit ->
            emit("channel")
        }
    }

    /**
     * Clears customOrder on every channel at once and leaves the other columns unchanged.
     */
    public suspend fun resetCustomOrder() {
        driver.execute(817966468, """
    |UPDATE channel
    |  SET customOrder = NULL
    """.trimMargin(), 0).await()
        notifyQueries(817_966_468) { emit ->
            emit("channel")
        }
    }

    /**
     * Sets one channel's customOrder, or clears it when customOrder is null.
     */
    public suspend fun updateCustomOrderById(customOrder: Int?, id: String) {
        driver.execute(412021136, """
    |UPDATE channel
    |  SET customOrder = ?
    |  WHERE id = ?
    """.trimMargin(), 2) {
            // The Int is widened to Long, and NULL is bound when customOrder is null.
            bindLong(0, customOrder?.toLong())
            bindString(1, id)
        }.await()
        notifyQueries(412_021_136) { emit ->
            emit("channel")
        }
    }
}

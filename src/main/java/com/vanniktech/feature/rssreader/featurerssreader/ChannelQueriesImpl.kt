/*
 * Implements ChannelQueries on an SqlDriver: read methods build Query objects that run fixed SQL
 * against the channel table and map each cursor row, column by column, into either a
 * caller-supplied mapper or a Channel, ChannelFilter or ChannelDirectoryStats. Write methods run
 * one statement each and then call notifyQueries with the listener lists of channel, item and
 * directory queries, so queries held in those lists are told their data changed. Booleans are
 * stored as 1/0 integers and lastBuildDate as a Long through database.channelAdapter, and reads
 * and writes convert in matching directions. The database wrapper supplies both the adapters and
 * the other query holders whose lists get notified.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList
import com.vanniktech.feature.rssreader.Channel
import com.vanniktech.feature.rssreader.ChannelDirectoryStats
import com.vanniktech.feature.rssreader.ChannelFilter
import com.vanniktech.feature.rssreader.ChannelQueries
import kotlinx.datetime.Instant

/**
 * Holds one listener list per read query and shares the driver with TransacterImpl, so the
 * notifyQueries calls made by writes can reach the queries built here.
 */
private class ChannelQueriesImpl(
  private val database: QueryWrapperImpl,
  private val driver: SqlDriver,
) : TransacterImpl(driver), ChannelQueries {
  /**
   * Each read query built by all() is handed this list; writes pass it to notifyQueries.
   * Copy-on-write lets notification iterate a snapshot while listeners are added or removed.
   */
  internal val all: MutableList<Query<*>> = copyOnWriteList()

  internal val allByIds: MutableList<Query<*>> = copyOnWriteList()

  internal val byId: MutableList<Query<*>> = copyOnWriteList()

  internal val selectIdByUrl: MutableList<Query<*>> = copyOnWriteList()

  internal val channelFilter: MutableList<Query<*>> = copyOnWriteList()

  internal val channelDirectoryStats: MutableList<Query<*>> = copyOnWriteList()

  internal val selectUrls: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position in the table's column order from SELECT *, so the indexes 0 to 17
   * must stay in step with the channel schema and with the 18 values bound in upsert. A null in
   * id, url, title or link fails the !! assertion with a NullPointerException.
   */
  public override fun <T : Any> all(mapper: (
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
    customTitle: String?,
    directoryId: String?,
    showImagesWhenAvailable: Boolean?,
    showDescriptionWhenAvailable: Boolean?,
    showCommentsButtonWhenAvailable: Boolean?,
    useInAppBrowser: Boolean?,
    markItemAsReadWhenOpening: Boolean?
  ) -> T): Query<T> = Query(-2098228757, all, driver, "Channel.sq", "all", """
  |SELECT *
  |  FROM channel
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)?.let { database.channelAdapter.lastBuildDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getLong(13)?.let { it == 1L },
      cursor.getLong(14)?.let { it == 1L },
      cursor.getLong(15)?.let { it == 1L },
      cursor.getLong(16)?.let { it == 1L },
      cursor.getLong(17)?.let { it == 1L }
    )
  }

  /**
   * Passes each mapped column straight into the Channel constructor in the same order, so
   * Channel's parameter order must match the mapper's.
   */
  public override fun all(): Query<Channel> = all { id, url, title, description, link, image,
      generator, lastBuildDate, copyright, language, managingEditor, customTitle, directoryId,
      showImagesWhenAvailable, showDescriptionWhenAvailable, showCommentsButtonWhenAvailable,
      useInAppBrowser, markItemAsReadWhenOpening ->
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
      customTitle,
      directoryId,
      showImagesWhenAvailable,
      showDescriptionWhenAvailable,
      showCommentsButtonWhenAvailable,
      useInAppBrowser,
      markItemAsReadWhenOpening
    )
  }

  /**
   * Same column mapping as all(), but rows come from AllByIdsQuery, which filters on the given
   * ids.
   */
  public override fun <T : Any> allByIds(id: Collection<String>, mapper: (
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
    customTitle: String?,
    directoryId: String?,
    showImagesWhenAvailable: Boolean?,
    showDescriptionWhenAvailable: Boolean?,
    showCommentsButtonWhenAvailable: Boolean?,
    useInAppBrowser: Boolean?,
    markItemAsReadWhenOpening: Boolean?
  ) -> T): Query<T> = AllByIdsQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)?.let { database.channelAdapter.lastBuildDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getLong(13)?.let { it == 1L },
      cursor.getLong(14)?.let { it == 1L },
      cursor.getLong(15)?.let { it == 1L },
      cursor.getLong(16)?.let { it == 1L },
      cursor.getLong(17)?.let { it == 1L }
    )
  }

  /**
   * The lambda parameter is named id_ so it does not shadow the id collection passed in.
   */
  public override fun allByIds(id: Collection<String>): Query<Channel> = allByIds(id) { id_, url,
      title, description, link, image, generator, lastBuildDate, copyright, language,
      managingEditor, customTitle, directoryId, showImagesWhenAvailable,
      showDescriptionWhenAvailable, showCommentsButtonWhenAvailable, useInAppBrowser,
      markItemAsReadWhenOpening ->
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
      customTitle,
      directoryId,
      showImagesWhenAvailable,
      showDescriptionWhenAvailable,
      showCommentsButtonWhenAvailable,
      useInAppBrowser,
      markItemAsReadWhenOpening
    )
  }

  /**
   * Same column mapping as all(); ByIdQuery limits the result to at most one row.
   */
  public override fun <T : Any> byId(id: String, mapper: (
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
    customTitle: String?,
    directoryId: String?,
    showImagesWhenAvailable: Boolean?,
    showDescriptionWhenAvailable: Boolean?,
    showCommentsButtonWhenAvailable: Boolean?,
    useInAppBrowser: Boolean?,
    markItemAsReadWhenOpening: Boolean?
  ) -> T): Query<T> = ByIdQuery(id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3),
      cursor.getString(4)!!,
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)?.let { database.channelAdapter.lastBuildDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9),
      cursor.getString(10),
      cursor.getString(11),
      cursor.getString(12),
      cursor.getLong(13)?.let { it == 1L },
      cursor.getLong(14)?.let { it == 1L },
      cursor.getLong(15)?.let { it == 1L },
      cursor.getLong(16)?.let { it == 1L },
      cursor.getLong(17)?.let { it == 1L }
    )
  }

  public override fun byId(id: String): Query<Channel> = byId(id) { id_, url, title, description,
      link, image, generator, lastBuildDate, copyright, language, managingEditor, customTitle,
      directoryId, showImagesWhenAvailable, showDescriptionWhenAvailable,
      showCommentsButtonWhenAvailable, useInAppBrowser, markItemAsReadWhenOpening ->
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
      customTitle,
      directoryId,
      showImagesWhenAvailable,
      showDescriptionWhenAvailable,
      showCommentsButtonWhenAvailable,
      useInAppBrowser,
      markItemAsReadWhenOpening
    )
  }

  /**
   * Only column 0 is read because SelectIdByUrlQuery selects id alone; the result is empty when no
   * channel has that url.
   */
  public override fun selectIdByUrl(url: String): Query<String> = SelectIdByUrlQuery(url) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * channelTitle comes from COALESCE, so customTitle wins when set and title is used otherwise:
   * customTitle "Tech" with title "Feed X" yields "Tech", customTitle null yields "Feed X". Rows
   * sort case-insensitively by that title, with id breaking ties so equal titles keep a stable
   * order.
   */
  public override fun <T : Any> channelFilter(mapper: (
    id: String,
    channelTitle: String,
    url: String,
    image: String?
  ) -> T): Query<T> = Query(-349836763, channelFilter, driver, "Channel.sq", "channelFilter", """
  |SELECT id, COALESCE(customTitle, title) AS channelTitle, url, image
  |  FROM channel
  |  ORDER BY channelTitle COLLATE NOCASE ASC, id
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)
    )
  }

  public override fun channelFilter(): Query<ChannelFilter> = channelFilter {
      id_, channelTitle, url, image ->
    ChannelFilter(
      id_,
      channelTitle,
      url,
      image
    )
  }

  /**
   * Directory columns come from a LEFT JOIN and are nullable, since a channel with no matching
   * directory row still appears with null directory fields. The four counts are SUMs over CASE
   * expressions that skip deleted items: a channel with one read item, one unread item and one
   * deleted item yields unreadCount 1, readCount 1, totalCount 2, and favoriteCount counts
   * favorites regardless of read state. GROUP BY channel.id gives one row per channel, so each SUM
   * has at least one input row and the !! on columns 15 to 18 holds. In SQLite ascending order
   * NULL directory names sort before named ones.
   */
  public override fun <T : Any> channelDirectoryStats(mapper: (
    directoryId: String?,
    directoryName: String?,
    directoryCollapsed: Boolean?,
    directoryShowImagesWhenAvailable: Boolean?,
    directoryShowDescriptionWhenAvailable: Boolean?,
    directoryShowCommentsButtonWhenAvailable: Boolean?,
    directoryUseInAppBrowser: Boolean?,
    directoryMarkItemAsReadWhenOpening: Boolean?,
    channelId: String,
    channelTitle: String,
    channelUrl: String,
    channelImage: String?,
    channelLink: String,
    channelDescription: String?,
    channelCopyright: String?,
    unreadCount: Long,
    readCount: Long,
    favoriteCount: Long,
    totalCount: Long
  ) -> T): Query<T> = Query(1323881439, channelDirectoryStats, driver, "Channel.sq",
      "channelDirectoryStats", """
  |SELECT
  |  directory.id AS directoryId,
  |  directory.name AS directoryName,
  |  directory.collapsed AS directoryCollapsed,
  |  directory.showImagesWhenAvailable AS directoryShowImagesWhenAvailable,
  |  directory.showDescriptionWhenAvailable AS directoryShowDescriptionWhenAvailable,
  |  directory.showCommentsButtonWhenAvailable AS directoryShowCommentsButtonWhenAvailable,
  |  directory.useInAppBrowser AS directoryUseInAppBrowser,
  |  directory.markItemAsReadWhenOpening AS directoryMarkItemAsReadWhenOpening,
  |  channel.id AS channelId,
  |  COALESCE(channel.customTitle, channel.title) AS channelTitle,
  |  channel.url AS channelUrl,
  |  channel.image AS channelImage,
  |  channel.link AS channelLink,
  |  channel.description AS channelDescription,
  |  channel.copyright AS channelCopyright,
  |  SUM(CASE WHEN item.read IS NULL AND item.deleted IS NULL THEN 1 ELSE 0 END) AS unreadCount,
  |  SUM(CASE WHEN item.read IS NOT NULL AND item.deleted IS NULL THEN 1 ELSE 0 END) AS readCount,
  |  SUM(CASE WHEN item.favorite IS NOT NULL AND item.deleted IS NULL THEN 1 ELSE 0 END) AS favoriteCount,
  |  SUM(CASE WHEN item.deleted IS NULL THEN 1 ELSE 0 END) AS totalCount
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
      cursor.getLong(2)?.let { it == 1L },
      cursor.getLong(3)?.let { it == 1L },
      cursor.getLong(4)?.let { it == 1L },
      cursor.getLong(5)?.let { it == 1L },
      cursor.getLong(6)?.let { it == 1L },
      cursor.getLong(7)?.let { it == 1L },
      cursor.getString(8)!!,
      cursor.getString(9)!!,
      cursor.getString(10)!!,
      cursor.getString(11),
      cursor.getString(12)!!,
      cursor.getString(13),
      cursor.getString(14),
      cursor.getLong(15)!!,
      cursor.getLong(16)!!,
      cursor.getLong(17)!!,
      cursor.getLong(18)!!
    )
  }

  /**
   * Maps the 19 columns into ChannelDirectoryStats in the order the SELECT lists them.
   */
  public override fun channelDirectoryStats(): Query<ChannelDirectoryStats> = channelDirectoryStats {
      directoryId, directoryName, directoryCollapsed, directoryShowImagesWhenAvailable,
          directoryShowDescriptionWhenAvailable, directoryShowCommentsButtonWhenAvailable,
          directoryUseInAppBrowser, directoryMarkItemAsReadWhenOpening, channelId, channelTitle,
          channelUrl, channelImage, channelLink, channelDescription, channelCopyright, unreadCount,
          readCount, favoriteCount, totalCount ->
    ChannelDirectoryStats(
      directoryId,
      directoryName,
      directoryCollapsed,
      directoryShowImagesWhenAvailable,
      directoryShowDescriptionWhenAvailable,
      directoryShowCommentsButtonWhenAvailable,
      directoryUseInAppBrowser,
      directoryMarkItemAsReadWhenOpening,
      channelId,
      channelTitle,
      channelUrl,
      channelImage,
      channelLink,
      channelDescription,
      channelCopyright,
      unreadCount,
      readCount,
      favoriteCount,
      totalCount
    )
  }

  /**
   * Returns every stored url with no ordering, one entry per channel row.
   */
  public override fun selectUrls(): Query<String> = Query(-1242917770, selectUrls, driver,
      "Channel.sq", "selectUrls", """
  |SELECT url
  |  FROM channel
  """.trimMargin()) { cursor ->
    cursor.getString(0)!!
  }

  /**
   * INSERT OR REPLACE in SQLite deletes a row that conflicts on a unique key and inserts the new
   * one, so all 18 columns are rewritten from the Channel, not merged.
   */
  public override fun upsert(channel: Channel) {
    // VALUES has no column list, so the 18 placeholders are matched to the table's columns by
    // position.
    driver.execute(1197712549, """
        |INSERT OR REPLACE INTO channel
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 18) {
          // Parameter indexes start at 1, as SQLite placeholders do.
          bindString(1, channel.id)
          bindString(2, channel.url)
          bindString(3, channel.title)
          bindString(4, channel.description)
          bindString(5, channel.link)
          bindString(6, channel.image)
          bindString(7, channel.generator)
          // lastBuildDate is encoded to a Long by the same adapter that decodes it on read; a null
          // Instant binds SQL NULL.
          bindLong(8, channel.lastBuildDate?.let { database.channelAdapter.lastBuildDateAdapter.encode(it) })
          bindString(9, channel.copyright)
          bindString(10, channel.language)
          bindString(11, channel.managingEditor)
          bindString(12, channel.customTitle)
          bindString(13, channel.directoryId)
          // true is stored as 1 and false as 0; reads treat only 1 as true, and null stays null in
          // both directions.
          bindLong(14, channel.showImagesWhenAvailable?.let { if (it) 1L else 0L })
          bindLong(15, channel.showDescriptionWhenAvailable?.let { if (it) 1L else 0L })
          bindLong(16, channel.showCommentsButtonWhenAvailable?.let { if (it) 1L else 0L })
          bindLong(17, channel.useInAppBrowser?.let { if (it) 1L else 0L })
          bindLong(18, channel.markItemAsReadWhenOpening?.let { if (it) 1L else 0L })
        }
    // The same number passed to execute is reused here, and the lambda collects the listener lists
    // of channel, item and directory queries so each query in them is notified after the write.
    notifyQueries(1197712549, {database.channelQueries.all + database.itemQueries.itemImage +
        database.channelQueries.selectUrls + database.directoryQueries.unusedDirectoriesIds +
        database.channelQueries.byId + database.itemQueries.itemChannelDummyQuery +
        database.channelQueries.channelFilter + database.channelQueries.allByIds +
        database.channelQueries.selectIdByUrl + database.channelQueries.channelDirectoryStats +
        database.itemQueries.unreadItems + database.itemQueries.itemMetaData})
  }

  /**
   * Writes only the 12 feed columns; directoryId and the five per-channel flags are left to the
   * table's defaults.
   */
  public override fun insert(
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
    customTitle: String?
  ) {
    // Plain INSERT, unlike upsert, does not replace an existing row when a constraint conflicts.
    driver.execute(852315695, """
        |INSERT INTO channel(id, url, title, description, link, image, generator, lastBuildDate, copyright, language, managingEditor, customTitle)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 12) {
          bindString(1, id)
          bindString(2, url)
          bindString(3, title)
          bindString(4, description)
          bindString(5, link)
          bindString(6, image)
          bindString(7, generator)
          // Converted with the same adapter as upsert so stored values read back identically.
          bindLong(8, lastBuildDate?.let { database.channelAdapter.lastBuildDateAdapter.encode(it) })
          bindString(9, copyright)
          bindString(10, language)
          bindString(11, managingEditor)
          bindString(12, customTitle)
        }
    // Notifies the same set of query lists as every other write here.
    notifyQueries(852315695, {database.channelQueries.all + database.itemQueries.itemImage +
        database.channelQueries.selectUrls + database.directoryQueries.unusedDirectoriesIds +
        database.channelQueries.byId + database.itemQueries.itemChannelDummyQuery +
        database.channelQueries.channelFilter + database.channelQueries.allByIds +
        database.channelQueries.selectIdByUrl + database.channelQueries.channelDirectoryStats +
        database.itemQueries.unreadItems + database.itemQueries.itemMetaData})
  }

  /**
   * id comes last because it binds to the WHERE placeholder after the nine SET values.
   */
  public override fun update(
    title: String,
    description: String?,
    link: String,
    image: String?,
    generator: String?,
    lastBuildDate: Instant?,
    copyright: String?,
    language: String?,
    managingEditor: String?,
    id: String
  ) {
    // url, customTitle, directoryId and the per-channel flags are not in the SET list, so a feed
    // refresh keeps those values.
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
        |    managingEditor = ?
        |  WHERE id = ?
        """.trimMargin(), 10) {
          bindString(1, title)
          bindString(2, description)
          bindString(3, link)
          bindString(4, image)
          bindString(5, generator)
          bindLong(6, lastBuildDate?.let { database.channelAdapter.lastBuildDateAdapter.encode(it) })
          bindString(7, copyright)
          bindString(8, language)
          bindString(9, managingEditor)
          // Binds the tenth placeholder, the WHERE id; when no row has this id nothing changes.
          bindString(10, id)
        }
    // Notifies the same set of query lists as every other write here.
    notifyQueries(1197261887, {database.channelQueries.all + database.itemQueries.itemImage +
        database.channelQueries.selectUrls + database.directoryQueries.unusedDirectoriesIds +
        database.channelQueries.byId + database.itemQueries.itemChannelDummyQuery +
        database.channelQueries.channelFilter + database.channelQueries.allByIds +
        database.channelQueries.selectIdByUrl + database.channelQueries.channelDirectoryStats +
        database.itemQueries.unreadItems + database.itemQueries.itemMetaData})
  }

  /**
   * Passing null clears customTitle, after which COALESCE in channelFilter and
   * channelDirectoryStats falls back to title.
   */
  public override fun updateCustomTitle(customTitle: String?, channelId: String) {
    driver.execute(-1487979608, """
        |UPDATE channel
        |  SET customTitle = ?
        |  WHERE id = ?
        """.trimMargin(), 2) {
          bindString(1, customTitle)
          bindString(2, channelId)
        }
    // Notifies the same set of query lists as every other write here.
    notifyQueries(-1487979608, {database.channelQueries.all + database.itemQueries.itemImage +
        database.channelQueries.selectUrls + database.directoryQueries.unusedDirectoriesIds +
        database.channelQueries.byId + database.itemQueries.itemChannelDummyQuery +
        database.channelQueries.channelFilter + database.channelQueries.allByIds +
        database.channelQueries.selectIdByUrl + database.channelQueries.channelDirectoryStats +
        database.itemQueries.unreadItems + database.itemQueries.itemMetaData})
  }

  /**
   * A null directoryId detaches the channel, so the LEFT JOIN in channelDirectoryStats returns
   * null directory fields for it.
   */
  public override fun updateDirectory(directoryId: String?, channelId: String) {
    driver.execute(-689647378, """
        |UPDATE channel
        |  SET directoryId = ?
        |  WHERE id = ?
        """.trimMargin(), 2) {
          bindString(1, directoryId)
          bindString(2, channelId)
        }
    // Notifies the same set of query lists as every other write here.
    notifyQueries(-689647378, {database.channelQueries.all + database.itemQueries.itemImage +
        database.channelQueries.selectUrls + database.directoryQueries.unusedDirectoriesIds +
        database.channelQueries.byId + database.itemQueries.itemChannelDummyQuery +
        database.channelQueries.channelFilter + database.channelQueries.allByIds +
        database.channelQueries.selectIdByUrl + database.channelQueries.channelDirectoryStats +
        database.itemQueries.unreadItems + database.itemQueries.itemMetaData})
  }

  /**
   * Removes every channel row; no parameters are bound, hence the count 0.
   */
  public override fun deleteAll() {
    driver.execute(-483962688, """DELETE FROM channel""", 0)
    // Notifies the same set of query lists as every other write here, including item queries.
    notifyQueries(-483962688, {database.channelQueries.all + database.itemQueries.itemImage +
        database.channelQueries.selectUrls + database.directoryQueries.unusedDirectoriesIds +
        database.channelQueries.byId + database.itemQueries.itemChannelDummyQuery +
        database.channelQueries.channelFilter + database.channelQueries.allByIds +
        database.channelQueries.selectIdByUrl + database.channelQueries.channelDirectoryStats +
        database.itemQueries.unreadItems + database.itemQueries.itemMetaData})
  }

  /**
   * Deletes at most the row whose id matches; an unknown id is a no-op.
   */
  public override fun delete(id: String) {
    driver.execute(700649761, """
        |DELETE FROM channel
        |  WHERE id = ?
        """.trimMargin(), 1) {
          bindString(1, id)
        }
    // Notifies the same set of query lists as every other write here.
    notifyQueries(700649761, {database.channelQueries.all + database.itemQueries.itemImage +
        database.channelQueries.selectUrls + database.directoryQueries.unusedDirectoriesIds +
        database.channelQueries.byId + database.itemQueries.itemChannelDummyQuery +
        database.channelQueries.channelFilter + database.channelQueries.allByIds +
        database.channelQueries.selectIdByUrl + database.channelQueries.channelDirectoryStats +
        database.itemQueries.unreadItems + database.itemQueries.itemMetaData})
  }

  /**
   * Inner class so execute can reach the outer driver; it is registered with the selectIdByUrl
   * list so writes notify it.
   */
  private inner class SelectIdByUrlQuery<out T : Any>(
    public val url: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(selectIdByUrl, mapper) {
    /**
     * LIMIT 1 returns a single id even if several rows share the url.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(945298539, """
    |SELECT id
    |  FROM channel
    |  WHERE url = ?
    |  LIMIT 1
    """.trimMargin(), 1) {
      bindString(1, url)
    }

    /**
     * Gives the query a readable label built from the file and query names.
     */
    public override fun toString(): String = "Channel.sq:selectIdByUrl"
  }

  /**
   * Inner class bound to the byId list; execute runs each time results are fetched, using the id
   * captured at construction.
   */
  private inner class ByIdQuery<out T : Any>(
    public val id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(byId, mapper) {
    /**
     * LIMIT 1 caps the result at one row, so callers get zero or one Channel.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-620540728, """
    |SELECT *
    |  FROM channel
    |  WHERE id = ?
    |  LIMIT 1
    """.trimMargin(), 1) {
      bindString(1, id)
    }

    public override fun toString(): String = "Channel.sq:byId"
  }

  /**
   * Holds the id collection for execute and is registered with the allByIds list so writes notify
   * it.
   */
  private inner class AllByIdsQuery<out T : Any>(
    public val id: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(allByIds, mapper) {
    /**
     * The placeholder list is rebuilt on each execute from the collection's current size.
     */
    public override fun execute(): SqlCursor {
      // createArguments yields the parenthesised placeholder list, one entry per id.
      val idIndexes = createArguments(count = id.size)
      // null is passed where other statements pass a fixed number, since this SQL text changes
      // with id.size. No ORDER BY is given, so results do not follow the collection's order, and
      // duplicate ids still match each row once.
      return driver.executeQuery(null, """
      |SELECT *
      |  FROM channel
      |  WHERE id IN $idIndexes
      """.trimMargin(), id.size) {
        // Binds ids in iteration order to placeholders 1..n: ["a", "b"] binds "a" to 1 and "b" to
        // 2.
        id.forEachIndexed { index, id_ ->
          bindString(index + 1, id_)
        }
      }
    }

    /**
     * Label matches the name passed to the other queries built from this file.
     */
    public override fun toString(): String = "Channel.sq:allByIds"
  }
}

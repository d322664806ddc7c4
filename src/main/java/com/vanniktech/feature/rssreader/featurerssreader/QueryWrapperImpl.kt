/*
 * Defines the SQLite database behind the RSS reader. It is a transacter over one SqlDriver that
 * hands itself and that driver to four query objects, plus a schema that builds every table at
 * version 16 for a new database or upgrades an older one step by step. The tables built by create
 * and the tables reached through migrate must end up the same. Any column added to one therefore
 * needs a matching change in the other and a higher version number.
 */
package com.vanniktech.feature.rssreader.featurerssreader

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.vanniktech.feature.rssreader.Channel
import com.vanniktech.feature.rssreader.Item
import com.vanniktech.feature.rssreader.QueryWrapper

/**
 * The adapters are internal vals, so the query objects, which receive this instance, can reach
 * them.
 */
internal class QueryWrapperImpl(
  driver: SqlDriver,
  internal val channelAdapter: Channel.Adapter,
  internal val itemAdapter: Item.Adapter
) : TransacterImpl(driver), QueryWrapper {
  /**
   * Each query object is built once, when this instance is constructed. It takes this instance as
   * its transacter and shares the one driver.
   */
  public override val channelQueries: ChannelQueriesImpl = ChannelQueriesImpl(this, driver)

  public override val directoryQueries: DirectoryQueriesImpl = DirectoryQueriesImpl(this, driver)

  public override val itemQueries: ItemQueriesImpl = ItemQueriesImpl(this, driver)

  public override val itemDownloadQueries: ItemDownloadQueriesImpl = ItemDownloadQueriesImpl(this,
      driver)

  public object Schema : SqlDriver.Schema {
    // If this number is raised without a matching block in migrate, upgraded databases will lack
    // columns that create gives fresh ones.
    public override val version: Int
      get() = 16

    // Builds the version 16 layout in one pass, so none of the migrate blocks apply to a database
    // made here.
    public override fun create(driver: SqlDriver) {
      // itemDownload is declared before the channel and item tables it references. SQLite accepts
      // this because it checks foreign keys when rows are written, not when tables are declared.
      // The composite key lets a given url be stored once for each channel and item pair.
      driver.execute(null, """
          |CREATE TABLE itemDownload (
          |  url TEXT NOT NULL,
          |  channelId TEXT NOT NULL,
          |  itemId TEXT NOT NULL,
          |  localPath TEXT,
          |  progress INTEGER NOT NULL,
          |  mimeType TEXT,
          |  positionMs INTEGER NOT NULL DEFAULT 0,
          |  FOREIGN KEY (channelId) REFERENCES channel(id),
          |  FOREIGN KEY (itemId) REFERENCES item(id),
          |  PRIMARY KEY (url, channelId, itemId)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE channel (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  url TEXT NOT NULL,
          |  title TEXT NOT NULL,
          |  description TEXT,
          |  link TEXT NOT NULL,
          |  image TEXT,
          |  generator TEXT,
          |  lastBuildDate INTEGER,
          |  copyright TEXT,
          |  language TEXT,
          |  managingEditor TEXT,
          |  directoryId TEXT,
          |  customTitle TEXT,
          |  showImagesWhenAvailable INTEGER,
          |  showDescriptionWhenAvailable INTEGER,
          |  showCommentsButtonWhenAvailable INTEGER,
          |  useInAppBrowser INTEGER,
          |  markItemAsReadWhenOpening INTEGER,
          |  FOREIGN KEY (directoryId) REFERENCES directory(id)
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE directory (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  name TEXT NOT NULL,
          |  collapsed INTEGER NOT NULL DEFAULT 0,
          |  showImagesWhenAvailable INTEGER,
          |  showDescriptionWhenAvailable INTEGER,
          |  showCommentsButtonWhenAvailable INTEGER,
          |  useInAppBrowser INTEGER,
          |  markItemAsReadWhenOpening INTEGER
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE item (
          |  id TEXT NOT NULL PRIMARY KEY,
          |  channelId TEXT NOT NULL,
          |  title TEXT NOT NULL,
          |  description TEXT,
          |  prunedDescription TEXT,
          |  link TEXT NOT NULL,
          |  guid TEXT NOT NULL,
          |  pubDate INTEGER,
          |  image TEXT,
          |  read INTEGER,
          |  favorite INTEGER,
          |  enclosures TEXT,
          |  prunedTitle TEXT,
          |  deleted INTEGER,
          |  created INTEGER,
          |  comments TEXT,
          |  updated INTEGER,
          |  itunesDuration INTEGER,
          |  outlines TEXT,
          |  FOREIGN KEY (channelId) REFERENCES channel(id)
          |)
          """.trimMargin(), 0)
      // Because this index is unique, inserting a second channel with an existing url fails.
      driver.execute(null, "CREATE UNIQUE INDEX idx_channel_url ON channel(url)", 0)
    }

    // A block with threshold k runs when oldVersion <= k < newVersion, and the blocks run in
    // ascending order. For example, going from 12 to 16 runs blocks 12, 13, 14 and 15
    // (itunesDuration, outlines, customTitle, then the display settings) and skips all earlier
    // ones.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, "ALTER TABLE item ADD COLUMN prunedTitle TEXT", 0)
      }
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null, "ALTER TABLE item ADD COLUMN deleted INTEGER", 0)
      }
      if (oldVersion <= 3 && newVersion > 3) {
        driver.execute(null, "ALTER TABLE item ADD COLUMN created INTEGER", 0)
      }
      if (oldVersion <= 4 && newVersion > 4) {
        // directory starts with only id and name. collapsed and the five display settings come in
        // blocks 11 and 15, which bring it to the shape create builds.
        driver.execute(null, """
            |CREATE TABLE directory (
            |  id TEXT NOT NULL PRIMARY KEY,
            |  name TEXT NOT NULL
            |)
            """.trimMargin(), 0)

        driver.execute(null, "ALTER TABLE channel ADD COLUMN directoryId TEXT REFERENCES directory(id)",
            0)

      }
      if (oldVersion <= 5 && newVersion > 5) {
        driver.execute(null, "ALTER TABLE item ADD COLUMN comments TEXT", 0)
      }
      if (oldVersion <= 6 && newVersion > 6) {
        // channelId and itemId are declared INTEGER here, while channel.id and item.id are TEXT.
        // Block 10 recreates this table with TEXT columns.
        driver.execute(null, """
            |CREATE TABLE itemDownload (
            |  url TEXT NOT NULL,
            |  channelId INTEGER NOT NULL,
            |  itemId INTEGER NOT NULL,
            |  localPath TEXT,
            |  progress INTEGER NOT NULL,
            |  FOREIGN KEY (channelId) REFERENCES channel(id),
            |  FOREIGN KEY (itemId) REFERENCES item(id),
            |  PRIMARY KEY (url, channelId, itemId)
            |)
            """.trimMargin(), 0)

      }
      if (oldVersion <= 7 && newVersion > 7) {
        driver.execute(null, "ALTER TABLE itemDownload ADD COLUMN mimeType TEXT", 0)
        // SQLite allows adding a NOT NULL column only when it has a default, so existing downloads
        // start at position 0.
        driver.execute(null, "ALTER TABLE itemDownload ADD COLUMN positionMs INTEGER NOT NULL DEFAULT 0",
            0)

      }
      if (oldVersion <= 8 && newVersion > 8) {
        driver.execute(null, "ALTER TABLE item ADD COLUMN updated INTEGER", 0)
      }
      if (oldVersion <= 9 && newVersion > 9) {
        // Copies created into updated so that rows older than the updated column get a value
        // instead of NULL.
        driver.execute(null, """
            |UPDATE item
            |  SET updated = created
            """.trimMargin(), 0)

      }
      if (oldVersion <= 10 && newVersion > 10) {
        // SQLite's ALTER TABLE cannot change column types or foreign keys in place. This block
        // therefore builds new copies of channel, item and itemDownload, copies the rows across,
        // drops the originals and renames the copies. item2 and itemDownload2 reference the new
        // tables, so the constraints follow the rename.
        driver.execute(null, """
            |CREATE TABLE channel2 (
            |  id TEXT NOT NULL PRIMARY KEY,
            |  url TEXT NOT NULL,
            |  title TEXT NOT NULL,
            |  description TEXT,
            |  link TEXT NOT NULL,
            |  image TEXT,
            |  generator TEXT,
            |  lastBuildDate INTEGER,
            |  copyright TEXT,
            |  language TEXT,
            |  managingEditor TEXT,
            |  directoryId TEXT,
            |  FOREIGN KEY (directoryId) REFERENCES directory(id)
            |)
            """.trimMargin(), 0)

        driver.execute(null, """
            |CREATE TABLE item2 (
            |  id TEXT NOT NULL PRIMARY KEY,
            |  channelId TEXT NOT NULL,
            |  title TEXT NOT NULL,
            |  description TEXT,
            |  prunedDescription TEXT,
            |  link TEXT NOT NULL,
            |  guid TEXT NOT NULL,
            |  pubDate INTEGER,
            |  image TEXT,
            |  read INTEGER,
            |  favorite INTEGER,
            |  enclosures TEXT,
            |  prunedTitle TEXT,
            |  deleted INTEGER,
            |  created INTEGER,
            |  comments TEXT,
            |  updated INTEGER,
            |  FOREIGN KEY (channelId) REFERENCES channel2(id)
            |)
            """.trimMargin(), 0)

        driver.execute(null, """
            |CREATE TABLE itemDownload2 (
            |  url TEXT NOT NULL,
            |  channelId TEXT NOT NULL,
            |  itemId TEXT NOT NULL,
            |  localPath TEXT,
            |  progress INTEGER NOT NULL,
            |  mimeType TEXT,
            |  positionMs INTEGER NOT NULL DEFAULT 0,
            |  FOREIGN KEY (channelId) REFERENCES channel2(id),
            |  FOREIGN KEY (itemId) REFERENCES item2(id),
            |  PRIMARY KEY (url, channelId, itemId)
            |)
            """.trimMargin(), 0)

        // INSERT ... SELECT * copies by column position. Each new table must list the same number
        // of columns, in the same order, as the old table has at this version. That is why
        // channel2 ends with directoryId, the column block 4 appended.
        driver.execute(null, """
            |INSERT INTO channel2
            |SELECT * FROM channel
            """.trimMargin(), 0)

        driver.execute(null, """
            |INSERT INTO item2
            |SELECT * FROM item
            """.trimMargin(), 0)

        // Values copied into itemDownload2 take its TEXT column affinity, so integer ids from
        // block 6 are stored as text.
        driver.execute(null, """
            |INSERT INTO itemDownload2
            |SELECT * FROM itemDownload
            """.trimMargin(), 0)

        // Tables are dropped children first: itemDownload references item and channel, and item
        // references channel.
        driver.execute(null, "DROP TABLE itemDownload", 0)
        driver.execute(null, "DROP TABLE item", 0)
        // IF EXISTS stops this step from failing when the index is absent. Dropping channel would
        // remove the index anyway, and it is recreated on the renamed table below.
        driver.execute(null, "DROP INDEX IF EXISTS idx_channel_url", 0)
        driver.execute(null, "DROP TABLE channel", 0)
        // After these renames, the table names match those in create and those the later blocks
        // alter.
        driver.execute(null, "ALTER TABLE itemDownload2 RENAME TO itemDownload", 0)
        driver.execute(null, "ALTER TABLE item2 RENAME TO item", 0)
        driver.execute(null, "ALTER TABLE channel2 RENAME TO channel", 0)
        // The index must be rebuilt here because the old one went with the dropped channel table.
        driver.execute(null, "CREATE UNIQUE INDEX idx_channel_url ON channel(url)", 0)
      }
      if (oldVersion <= 11 && newVersion > 11) {
        // The default of 0 fills collapsed for existing directories, which the NOT NULL constraint
        // requires.
        driver.execute(null,
            "ALTER TABLE directory ADD COLUMN collapsed INTEGER NOT NULL DEFAULT 0", 0)
      }
      if (oldVersion <= 12 && newVersion > 12) {
        driver.execute(null, "ALTER TABLE item ADD COLUMN itunesDuration INTEGER", 0)
      }
      if (oldVersion <= 13 && newVersion > 13) {
        driver.execute(null, "ALTER TABLE item ADD COLUMN outlines TEXT", 0)
      }
      if (oldVersion <= 14 && newVersion > 14) {
        driver.execute(null, "ALTER TABLE channel ADD COLUMN customTitle TEXT", 0)
      }
      if (oldVersion <= 15 && newVersion > 15) {
        // Adds five nullable setting columns to directory and the same five to channel. They have
        // no default, so existing rows hold NULL, and create declares the same ten columns.
        driver.execute(null, "ALTER TABLE directory ADD COLUMN showImagesWhenAvailable INTEGER", 0)
        driver.execute(null,
            "ALTER TABLE directory ADD COLUMN showDescriptionWhenAvailable INTEGER", 0)

        driver.execute(null,
            "ALTER TABLE directory ADD COLUMN showCommentsButtonWhenAvailable INTEGER", 0)

        driver.execute(null, "ALTER TABLE directory ADD COLUMN useInAppBrowser INTEGER", 0)
        driver.execute(null,
            "ALTER TABLE directory ADD COLUMN markItemAsReadWhenOpening INTEGER", 0)

        driver.execute(null, "ALTER TABLE channel ADD COLUMN showImagesWhenAvailable INTEGER", 0)
        driver.execute(null,
            "ALTER TABLE channel ADD COLUMN showDescriptionWhenAvailable INTEGER", 0)

        driver.execute(null,
            "ALTER TABLE channel ADD COLUMN showCommentsButtonWhenAvailable INTEGER", 0)

        driver.execute(null, "ALTER TABLE channel ADD COLUMN useInAppBrowser INTEGER", 0)
        driver.execute(null, "ALTER TABLE channel ADD COLUMN markItemAsReadWhenOpening INTEGER", 0)
      }
    }
  }
}

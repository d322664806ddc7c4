/*
 * Builds the full version 2 schema on an empty database by running one DDL statement after another
 * and awaiting each before the next. It creates the five tables first and then three indexes on
 * channel, directory and item. The blockedWord statement is the same text the migration runs when
 * upgrading from version 1, so a new database and an upgraded one end up with the same table.
 */
package rssreader.schema

import app.cash.sqldelight.db.SqlDriver

object SchemaCreateCoroutine {
    /**
     * Each call passes a null identifier and zero parameters, because these are fixed statements
     * with no bound values.
     */
    suspend fun create(driver: SqlDriver) {
        // Channel is created before directory even though it references directory(id); SQLite
        // accepts a foreign key to a table that does not exist yet and checks it only when rows
        // are written. directoryId is nullable, so a channel may belong to no directory.
        driver.execute(null,"CREATE TABLE channel (\n  id TEXT NOT NULL PRIMARY KEY,\n  url TEXT NOT NULL,\n  title TEXT NOT NULL,\n  description TEXT,\n  link TEXT NOT NULL,\n  image TEXT,\n  generator TEXT,\n  lastBuildDate INTEGER,\n  copyright TEXT,\n  language TEXT,\n  managingEditor TEXT,\n  directoryId TEXT,\n  customTitle TEXT,\n  showImagesWhenAvailable INTEGER,\n  showDescriptionWhenAvailable INTEGER,\n  showCommentsButtonWhenAvailable INTEGER,\n  useInAppBrowser INTEGER,\n  markItemAsReadWhenOpening INTEGER,\n  ttl INTEGER,\n  showReadUnreadButton INTEGER,\n  showFavoritesButton INTEGER,\n  showShareButton INTEGER,\n  descriptionMaxLines INTEGER,\n  refreshOnStartUp INTEGER,\n  backgroundRefreshInterval INTEGER,\n  lastBackgroundRefresh INTEGER,\n  deleteReadItemsAfterDays INTEGER,\n  deleteUnreadItemsAfterDays INTEGER,\n  skipMediaToPositionMs INTEGER,\n  etag TEXT,\n  lastRefreshDuration INTEGER,\n  markItemsAsReadWhenScrolling INTEGER,\n  customOrder INTEGER,\n  useChannelImageAsFallback INTEGER,\n  showTitleWhenAvailable INTEGER,\n  playbackSpeed REAL,\n  preferReadingMode INTEGER,\n  lastModified TEXT,\n  fontSizeTitle REAL,\n  fontSizeDescription REAL,\n  fontSizeFooter REAL,\n  FOREIGN KEY (directoryId) REFERENCES directory(id)\n)", 0).await()
        // Besides id and name, only collapsed is NOT NULL, and it defaults to 0. Every other
        // column may be null.
        driver.execute(null,"CREATE TABLE directory (\n  id TEXT NOT NULL PRIMARY KEY,\n  name TEXT NOT NULL,\n  collapsed INTEGER NOT NULL DEFAULT 0,\n  showImagesWhenAvailable INTEGER,\n  showDescriptionWhenAvailable INTEGER,\n  showCommentsButtonWhenAvailable INTEGER,\n  useInAppBrowser INTEGER,\n  markItemAsReadWhenOpening INTEGER,\n  showReadUnreadButton INTEGER,\n  showFavoritesButton INTEGER,\n  showShareButton INTEGER,\n  descriptionMaxLines INTEGER,\n  refreshOnStartUp INTEGER,\n  backgroundRefreshInterval INTEGER,\n  deleteReadItemsAfterDays INTEGER,\n  deleteUnreadItemsAfterDays INTEGER,\n  skipMediaToPositionMs INTEGER,\n  markItemsAsReadWhenScrolling INTEGER,\n  customOrder INTEGER,\n  useChannelImageAsFallback INTEGER,\n  showTitleWhenAvailable INTEGER,\n  color INTEGER,\n  preferReadingMode INTEGER,\n  fontSizeTitle REAL,\n  fontSizeDescription REAL,\n  fontSizeFooter REAL\n)", 0).await()
        // Each item must have a channelId, a link and a guid, while title and description may be
        // null.
        driver.execute(null,"CREATE TABLE item (\n  id TEXT NOT NULL PRIMARY KEY,\n  channelId TEXT NOT NULL,\n  title TEXT,\n  description TEXT,\n  prunedDescription TEXT,\n  link TEXT NOT NULL,\n  guid TEXT NOT NULL,\n  pubDate INTEGER,\n  image TEXT,\n  read INTEGER,\n  favorite INTEGER,\n  enclosures TEXT,\n  prunedTitle TEXT,\n  deleted INTEGER,\n  created INTEGER,\n  comments TEXT,\n  updated INTEGER,\n  itunesDuration INTEGER,\n  outlines TEXT,\n  commentsCount INTEGER,\n  FOREIGN KEY (channelId) REFERENCES channel(id)\n)", 0).await()
        // The composite primary key lets the same url appear once per channel and item pair.
        // positionMs starts at 0 when no value is given, and progress must always be set.
        driver.execute(null,"CREATE TABLE itemDownload (\n  url TEXT NOT NULL,\n  channelId TEXT NOT NULL,\n  itemId TEXT NOT NULL,\n  localPath TEXT,\n  progress INTEGER NOT NULL,\n  mimeType TEXT,\n  positionMs INTEGER NOT NULL DEFAULT 0,\n  durationMs INTEGER,\n  length INTEGER,\n  started INTEGER,\n  ended INTEGER,\n  FOREIGN KEY (channelId) REFERENCES channel(id),\n  FOREIGN KEY (itemId) REFERENCES item(id),\n  PRIMARY KEY (url, channelId, itemId)\n)", 0).await()
        // With word as the primary key, inserting a word that is already stored fails unless the
        // query handles the conflict.
        driver.execute(null,"CREATE TABLE blockedWord (\n  word TEXT NOT NULL PRIMARY KEY\n)", 0).await()
        // Unique, so a second channel with an existing url is rejected.
        driver.execute(null,"CREATE UNIQUE INDEX idx_channel_url ON channel(url)", 0).await()
        driver.execute(null,"CREATE INDEX idx_directory_name ON directory(name)", 0).await()
        // SQLite can use this index only for lookups that constrain its leading columns in order,
        // starting with id.
        driver.execute(null,"CREATE INDEX idx_item_duplicate ON item(id, guid, link, channelId, title, prunedTitle)", 0).await()
    }
}

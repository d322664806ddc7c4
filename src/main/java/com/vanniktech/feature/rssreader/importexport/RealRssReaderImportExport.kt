/*
 * Moves the reader's database contents in and out as JSON. `export` reads the directory, item,
 * channel and item download tables, maps each row to its DTO and encodes each list with the shared
 * `json` instance into an RssReaderExport. `import` decodes the four lists, logs their sizes and
 * upserts them inside one transaction. `deleteAll` clears the same four tables in reverse
 * dependency order.
 */
package com.vanniktech.feature.rssreader.importexport

import com.vanniktech.feature.rssreader.Channel
import com.vanniktech.feature.rssreader.ChannelDto
import com.vanniktech.feature.rssreader.Directory
import com.vanniktech.feature.rssreader.DirectoryDto
import com.vanniktech.feature.rssreader.Item
import com.vanniktech.feature.rssreader.ItemDownload
import com.vanniktech.feature.rssreader.ItemDownloadDto
import com.vanniktech.feature.rssreader.ItemDto
import com.vanniktech.feature.rssreader.QueryWrapper
import com.vanniktech.feature.rssreader.asDatabaseObject
import com.vanniktech.feature.rssreader.asDtoObject
import com.vanniktech.logging.Logger
import kotlinx.datetime.Clock
import kotlinx.serialization.builtins.ListSerializer

internal class RealRssReaderImportExport(
  private val queryWrapper: QueryWrapper,
  private val logger: Logger,
  private val clock: Clock,
) : RssReaderImportExport {
  override fun export(): RssReaderExport {
    // Millisecond epoch time makes the name, so 12345 gives "rss-reader-12345.zip".
    val fileName = "rss-reader-${clock.now().toEpochMilliseconds()}.zip"

    logger.i("RssReaderImportExport", "Exporting as $fileName")

    return RssReaderExport(
      fileName = fileName,
      directoryJson = json.encodeToString(ListSerializer(DirectoryDto.serializer()), queryWrapper.directoryQueries.all().executeAsList().map(Directory::asDtoObject)),
      itemJson = json.encodeToString(ListSerializer(ItemDto.serializer()), queryWrapper.itemQueries.all().executeAsList().map(Item::asDtoObject)),
      channelJson = json.encodeToString(ListSerializer(ChannelDto.serializer()), queryWrapper.channelQueries.all().executeAsList().map(Channel::asDtoObject)),
      itemDownloadJson = json.encodeToString(ListSerializer(ItemDownloadDto.serializer()), queryWrapper.itemDownloadQueries.all().executeAsList().map(ItemDownload::asDtoObject)),
    )
  }

  override fun import(export: RssReaderExport) {
    // All four lists are decoded before the transaction starts, so malformed JSON throws before
    // any row is written.
    val directoryEntries = json.decodeFromString(ListSerializer(DirectoryDto.serializer()), export.directoryJson)
    val itemEntries = json.decodeFromString(ListSerializer(ItemDto.serializer()), export.itemJson)
    val channelEntries = json.decodeFromString(ListSerializer(ChannelDto.serializer()), export.channelJson)
    val itemDownloadEntries = json.decodeFromString(ListSerializer(ItemDownloadDto.serializer()), export.itemDownloadJson)

    logger.i("RssReaderImportExport", buildString {
      append("Importing ")
      append(export.fileName)
      append(" -> ")
      append("directory=${directoryEntries.size}, ")
      append("item=${itemEntries.size}, ")
      append("channel=${channelEntries.size}, ")
      append("itemDownload=${itemDownloadEntries.size}")
    })

    // Rows are written in the order directory, channel, item, download, which is the reverse of
    // `deleteAll`. They are upserted rather than the tables being cleared first, so existing data
    // that is absent from the export stays.
    queryWrapper.transaction {
      directoryEntries.forEach { queryWrapper.directoryQueries.upsert(it.asDatabaseObject()) }
      channelEntries.forEach { queryWrapper.channelQueries.upsert(it.asDatabaseObject()) }
      itemEntries.forEach { queryWrapper.itemQueries.upsert(it.asDatabaseObject()) }
      itemDownloadEntries.forEach { queryWrapper.itemDownloadQueries.upsert(it.asDatabaseObject()) }
    }
  }

  override fun deleteAll() {
    // Downloads and items are removed before channels and directories, the opposite of the import
    // order, all inside one transaction.
    queryWrapper.transaction {
      queryWrapper.itemDownloadQueries.deleteAll()
      queryWrapper.itemQueries.deleteAll()
      queryWrapper.channelQueries.deleteAll()
      queryWrapper.directoryQueries.deleteAll()
    }
  }
}

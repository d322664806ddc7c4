package app.rssreader

internal suspend fun insertChannelItems(
  database: RssReaderSqldelightDatabase,
  items: List<RssChannelInsertion>,
) {
  // All rows for all items are written inside one d block.
  database.transacter.d(false) {
    // Each item row goes in before its category and enclosure rows, which reuse its channel and
    // item id.
    for (item in items) {
      database.transacter.insertItem(
        channel = item.channelId,
        title = item.title,
        description = item.description,
        pubDate = item.pubDate,
        link = item.link,
        etag = item.etag,
        lastModified = item.lastModified,
        id = item.id,
        isRead = item.isRead,
        isFavored = item.isFavored,
        tracking = item.tracking,
        author = item.author,
      )
      for (category in item.categories) {
        database.transacter.insertItemCategory(
          channel = item.channelId,
          item = item.id,
          category = category.id,
        )
      }
      for (enclosure in item.enclosures) {
        database.transacter.insertEnclosure(
          channel = item.channelId,
          item = item.id,
          url = enclosure.url,
          length = enclosure.length,
          type = enclosure.type,
        )
      }
    }
  }
}

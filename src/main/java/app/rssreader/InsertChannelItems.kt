package app.rssreader

import app.cache.strategy.FetchReason
import app.util.toKeyValuePairs
import kotlinx.coroutines.withContext

/**
 * Stores fetched feeds: each channel is inserted, or updated when its url is already subscribed,
 * and each of its items is inserted, or updated when it is already stored (same guid and link).
 * The local notifications are scheduled again afterwards.
 */
internal suspend fun insertChannelItems(
  database: RssReaderSqldelightDatabase,
  items: List<RssChannelInsertion>,
) {
  // The time is read once, so every row written in this run gets the same timestamp.
  val now = database.clock.now()
  val queries = database.database

  // All rows for all items are written inside one transaction.
  queries.transaction {
    for (item in items) {
      val rssChannel = item.rssChannel
      // A directory named by the fetch (an OPML group) is found by name, or created.
      val directoryId = item.directoryName?.trim()?.let { name ->
        (queries.directoryQueries.byName(name).executeAsOneOrNull() ?: database.createDirectory(null, null, name, item.directoryCustomOrder)).id
      }
      val existing = queries.channelQueries.channelByUrl(rssChannel.url).executeAsOneOrNull()
      val channelId = existing?.id ?: database.idProvider.get()

      if (existing == null) {
        queries.channelQueries.insert(
          id = channelId,
          url = rssChannel.url,
          title = rssChannel.title,
          description = rssChannel.description,
          link = rssChannel.link,
          image = rssChannel.image?.url,
          generator = rssChannel.generator,
          lastBuildDate = rssChannel.lastBuildDate,
          copyright = rssChannel.copyright,
          language = rssChannel.language,
          managingEditor = rssChannel.managingEditor,
          ttl = rssChannel.ttl,
          directoryId = directoryId,
          etag = item.etag,
          lastRefreshDuration = item.refreshDuration,
          customOrder = item.customOrder,
          lastModified = item.lastModified,
        )
      } else {
        // A refresh keeps the channel in its directory; only a background refresh moves the
        // time of the last background refresh.
        queries.channelQueries.update(
          title = rssChannel.title,
          description = rssChannel.description,
          link = rssChannel.link,
          image = rssChannel.image?.url,
          generator = rssChannel.generator,
          lastBuildDate = rssChannel.lastBuildDate,
          copyright = rssChannel.copyright,
          language = rssChannel.language,
          managingEditor = rssChannel.managingEditor,
          ttl = rssChannel.ttl,
          lastBackgroundRefresh = if (item.fetchReason == FetchReason.BACKGROUND) now else existing.lastBackgroundRefresh,
          directoryId = directoryId ?: existing.directoryId,
          etag = item.etag,
          lastModified = item.lastModified,
          lastRefreshDuration = item.refreshDuration,
          customOrder = item.customOrder,
          id = channelId,
        )
      }

      // Each item row reuses its channel id. guid and link are required columns, so either one
      // stands in for the other when the feed leaves it out.
      for (rssItem in rssChannel.items) {
        val link = rssItem.link ?: rssItem.guid ?: ""
        val guid = rssItem.guid ?: link
        val outlines = toKeyValuePairs(rssItem.outlines)
        val duplicateId = queries.itemQueries.possibleDuplicate(guid, link, channelId, rssItem.title, rssItem.prunedTitle).executeAsOneOrNull()

        if (duplicateId == null) {
          queries.itemQueries.insert(
            id = database.idProvider.get(),
            channelId = channelId,
            title = rssItem.title,
            prunedTitle = rssItem.prunedTitle,
            description = rssItem.description,
            prunedDescription = rssItem.prunedDescription,
            link = link,
            guid = guid,
            pubDate = rssItem.pubDate,
            image = rssItem.image,
            enclosures = rssItem.enclosures,
            created = now,
            comments = rssItem.comments,
            commentsCount = rssItem.commentsCount,
            updated = null,
            itunesDuration = rssItem.itunesDuration,
            outlines = outlines,
          )
        } else {
          queries.itemQueries.update(
            title = rssItem.title,
            prunedTitle = rssItem.prunedTitle,
            description = rssItem.description,
            prunedDescription = rssItem.prunedDescription,
            link = link,
            guid = guid,
            pubDate = rssItem.pubDate,
            image = rssItem.image,
            enclosures = rssItem.enclosures,
            comments = rssItem.comments,
            commentsCount = rssItem.commentsCount,
            updated = now,
            itunesDuration = rssItem.itunesDuration,
            outlines = outlines,
            id = duplicateId,
          )
        }
      }
    }
  }
  withContext(database.notificationDispatcher, ScheduleLocalNotificationsContinuation(database, "stored ${items.size} feeds"))
}

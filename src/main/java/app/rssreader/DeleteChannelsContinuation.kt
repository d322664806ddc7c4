/*
 * Removes channels in three stages: one transaction deletes their downloads, items and channel
 * rows and then runs deleteUnusedDirectories on the dispatcher; next each channel's folder under
 * enclosuresPath is deleted; last, local notifications are rescheduled.
 */
package app.rssreader

import kotlinx.coroutines.withContext

internal suspend fun RssReaderSqldelightDatabase.deleteChannels(channelIds: List<String>) {
    database.transaction {
        database.itemDownloadQueries.deleteByChannelIds(channelIds)
        database.itemQueries.deleteByChannelIds(channelIds)
        database.channelQueries.deleteByIds(channelIds)
        withContext(dispatcher) {
            deleteUnusedDirectories()
        }
    }
    channelIds.forEach { channelId ->
        fileSystem.delete(enclosuresPath / channelId)
    }
    // The reason string lists the ids with the default separator, so ids a and b give "deleted
    // channels: a, b".
    withContext(notificationDispatcher) {
        scheduleLocalNotifications("deleted channels: ${channelIds.joinToString()}")
    }
}

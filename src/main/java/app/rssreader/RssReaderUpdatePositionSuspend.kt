/*
 * Saves a download's playback position and duration, then marks its item read if playback is
 * within three seconds of the end and it is unread.
 */
package app.rssreader

import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

suspend fun RssReaderSqldelightDatabase.updatePositionDuration(
    durationMs: Long,
    positionMs: Long,
    itemDownloadId: RssReaderItemDownloadId,
) {
    // A zero or negative duration or a negative position writes nothing at all.
    if (durationMs <= 0L || positionMs < 0L) {
        return
    }
    database.itemDownloadQueries.updatePositionDurationMs(
        durationMs = durationMs,
        positionMs = positionMs,
        url = itemDownloadId.url,
        itemId = itemDownloadId.itemId,
        channelId = itemDownloadId.channelId,
    )

    // Within the last three seconds counts as played to the end.
    val ended = durationMs.milliseconds - positionMs.milliseconds <= 3.seconds

    // For example, a 60000 ms duration at 57500 ms leaves 2.5 s, so the item counts as ended.
    if (ended) {
        val item = database.itemQueries.byId(
            id = itemDownloadId.itemId,
        ).executeAsOneOrNull()

        if (item != null) {
            // An item that already has a read time keeps it, and a missing item is skipped.
            if (item.read == null) {
                database.itemQueries.markAsRead(
                    read = clock.now(),
                    id = setOf(itemDownloadId.itemId)
                )
            }
        }
    }
}

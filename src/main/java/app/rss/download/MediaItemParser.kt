package app.rss.download

import app.media.RawMediaItem
import app.rssreader.ItemDownloadScope
import app.rssreader.MediaItemId
import app.storage.blankToNull

// The id holds one value per line: type, media url, media source url, file name and two optional html values.
fun parseMediaItem(item: RawMediaItem): MediaItemId? {
    // A null id gives no lines, so the item yields null below.
    val parts = item.id?.lines().orEmpty()
    val type = parts.getOrNull(0)
    val mediaSourceUrl = parts.getOrNull(1)
    val mediaUrl = parts.getOrNull(2)
    val fileName = parts.getOrNull(3)
    if (type == null || mediaSourceUrl == null || mediaUrl == null || fileName == null) {
        return null
    }
    // An unknown or misspelled type falls back to ALL instead of failing the parse.
    val enumType = ItemDownloadScope.entries.firstOrNull { it.name == type } ?: ItemDownloadScope.ALL
    val htmlSourceUrl = parts.getOrNull(4).blankToNull()
    val htmlMediaUrl = parts.getOrNull(5).blankToNull()
    return MediaItemId(
        type = enumType,
        mediaName = fileName,
        mediaUrl = mediaSourceUrl,
        mediaSourceUrl = mediaUrl,
        htmlMediaUrl = htmlSourceUrl,
        htmlMediaSourceUrl = htmlMediaUrl?.toLongOrNull(),
    )
}

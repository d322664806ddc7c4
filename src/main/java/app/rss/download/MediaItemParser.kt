package app.rss.download

import androidx.media3.common.MediaItem
import app.rss.nullIfBlank
import app.rssreader.ItemDownloadScope
import app.rssreader.MediaItemId

// The id holds one value per line: type, media url, media source url, file name and two optional html values.
internal fun parseMediaItem(item: MediaItem): MediaItemId? {
    // An empty id gives one empty line, so the item yields null below.
    val parts = item.mediaId.lines()
    val type = parts.getOrNull(0)
    val mediaSourceUrl = parts.getOrNull(1)
    val mediaUrl = parts.getOrNull(2)
    val fileName = parts.getOrNull(3)
    if (type == null || mediaSourceUrl == null || mediaUrl == null || fileName == null) {
        return null
    }
    // An unknown or misspelled type falls back to ALL instead of failing the parse.
    val enumType = ItemDownloadScope.entries.firstOrNull { it.name == type } ?: ItemDownloadScope.ALL
    val htmlSourceUrl = parts.getOrNull(4).nullIfBlank()
    val htmlMediaUrl = parts.getOrNull(5).nullIfBlank()
    return MediaItemId(
        mediaItemType = enumType,
        itemId = fileName,
        url = mediaSourceUrl,
        channelId = mediaUrl,
        localPath = htmlSourceUrl,
        length = htmlMediaUrl?.toLongOrNull(),
    )
}

/*
 * Identifies a media item by type, URL, channel id, item id, optional local path and length.
 * toItemDownloadId copies every field except mediaItemType into an RssReaderItemDownloadId.
 */
package app.rssreader

import com.vanniktech.feature.rssreader.navigation.RssReaderItemDownloadId

data class MediaItemId internal constructor(
    val mediaItemType: ItemDownloadScope,
    val url: String,
    val channelId: String,
    val itemId: String,
    val localPath: String?,
    val length: Long?
) {
    fun toItemDownloadId(): RssReaderItemDownloadId {
        val r = RssReaderItemDownloadId(
            url = url,
            channelId = channelId,
            itemId = itemId,
            localPath = localPath,
            length = length
        )

        return r
    }
}

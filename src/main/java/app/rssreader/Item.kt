package app.rssreader

import app.rss.RssEnclosures
import app.time.Timestamp

/**
 * Only id, channelId, link and guid are non-null. Generated equality compares every field,
 * including the read and favorite timestamps.
 */
data class Item(val id: String,
                val channelId: String,
                val title: String?,
                val description: String?,
                val prunedDescription: String?,
                val link: String,
                val guid: String,
                val pubDate: Timestamp?,
                val image: String?,
                val read: Timestamp?,
                val favorite: Timestamp?,
                val enclosures: RssEnclosures?,
                val prunedTitle: String?,
                val deleted: Timestamp?,
                val created: Timestamp?,
                val comments: String?,
                val updated: Timestamp?,
                val itunesDuration: Int?,
                val outlines: OutlineList?,
                val commentsCount: Int?)
{
    /**
     * The empty companion lets other files declare extension functions callable as Item.name(...).
     */
    companion object;
}

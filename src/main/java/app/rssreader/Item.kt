/*
 * Holds one record as an immutable value whose only required fields are the identifiers and link,
 * with every other field nullable.
 */
package app.rssreader

import app.rss.RssEnclosures
import kotlinx.datetime.Instant

/**
 * As a data class, equality, hashing and copy cover all twenty constructor properties, so any
 * field change is made through copy.
 */
data class Item(val id: String,
                val channelId: String,
                val title: String?,
                val description: String?,
                val prunedDescription: String?,
                val link: String,
                val guid: String,
                val pubDate: Instant?,
                val image: String?,
                val read: Instant?,
                val favorite: Instant?,
                val enclosures: RssEnclosures?,
                val prunedTitle: String?,
                val deleted: Instant?,
                val created: Instant?,
                val comments: String?,
                val updated: Instant?,
                val itunesDuration: Int?,
                val outlines: RssReaderOutlines?,
                val commentsCount: Int?)
{
    /**
     * The empty companion lets extension functions be declared on Item itself and called as
     * Item.name(...).
     */
    companion object;
}

/*
 * Adapts the Item constructor to the same Function20 type as RecordFactoryWide, mapping twenty
 * values straight onto an Item.
 */
package app.rssreader;

import app.rss.RssEnclosures;

import kotlinx.datetime.Instant;


/**
 * Parameter names here differ from RecordFactoryWide's, such as guid for itemId and seenAt for
 * expiresAt. Only position decides which constructor argument receives each value.
 */
public final class RecordFactoryWide2 implements kotlin.jvm.functions.Function20<String, String, String, String, String, String, String, Instant, String, Instant, Instant, RssEnclosures, String, Instant, Instant, String, Instant, Integer, RssReaderOutlines, Integer, Item> {
    @Override
    public final Item invoke(String id, String feedId, String title,
                              String description, String summary, String link,
                              String guid, Instant pubDate, String author,
                              Instant createdDate, Instant updatedDate,
                              RssEnclosures enclosures, String mediaUrl,
                              Instant expiresAt, Instant seenAt,
                              String category, Instant collectedAt,
                              Integer flag, RssReaderOutlines meta,
                              Integer position) {

        // All twenty arguments pass through positionally and unchanged, nulls included; this order
        // must follow the Item constructor.
        return new Item(
                id, feedId, title, description, summary,
                link, guid, pubDate, author, createdDate,
                updatedDate, enclosures, mediaUrl, expiresAt,
                seenAt, category, collectedAt, flag, meta, position
        );
    }
}

/*
 * Wraps the Item constructor as a twenty-argument function, so an Item can be built wherever a
 * Function20 with these types is accepted.
 */
package app.rssreader;

import app.rss.RssEnclosures;

import kotlinx.datetime.Instant;


/**
 * The twenty type parameters list the inputs in order, and the last one, Item, is the result. They
 * fix the type each position takes; for example, the 12th is RssEnclosures and the 19th is
 * RssReaderOutlines.
 */
public final class RecordFactoryWide implements kotlin.jvm.functions.Function20<String, String, String, String, String, String, String, Instant, String, Instant, Instant, RssEnclosures, String, Instant, Instant, String, Instant, Integer, RssReaderOutlines, Integer, Item> {
    @Override
    public final Item invoke(String id, String feedId, String title,
                              String description, String summary, String link,
                              String itemId, Instant pubDate, String author,
                              Instant addedAt, Instant modifiedAt,
                              RssEnclosures enclosures, String imageUrl,
                              Instant fetchedAt, Instant expiresAt,
                              String category, Instant collectedAt,
                              Integer streamType, RssReaderOutlines flags,
                              Integer score) {

        // Every argument is forwarded positionally, with no null checks or unboxing, so any change
        // to the Item parameter order must be mirrored here.
        return new Item(
                id, feedId, title, description, summary,
                link, itemId, pubDate, author, addedAt,
                modifiedAt, enclosures, imageUrl, fetchedAt,
                expiresAt, category, collectedAt, streamType, flags, score
        );
    }
}

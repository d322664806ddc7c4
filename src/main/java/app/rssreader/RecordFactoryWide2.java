package app.rssreader;

import app.rss.RssEnclosures;

import time.Timestamp;

import functions.ItemCursorMapper;

public final class RecordFactoryWide2 implements ItemCursorMapper {
    @Override
    public final FeedItem map(String id, String feedId, String title,
                              String description, String summary, String link,
                              String guid, Timestamp pubDate, String author,
                              Timestamp createdDate, Timestamp updatedDate,
                              RssEnclosures enclosures, String mediaUrl,
                              Timestamp expiresAt, Timestamp seenAt,
                              String category, Timestamp collectedAt,
                              Integer flag, RssReaderOutlines meta,
                              Integer position) {

        // All twenty arguments pass through positionally and unchanged, nulls included; this order
        // must follow the FeedItem constructor.
        return new FeedItem(
                id, feedId, title, description, summary,
                link, guid, pubDate, author, createdDate,
                updatedDate, enclosures, mediaUrl, expiresAt,
                seenAt, category, collectedAt, flag, meta, position
        );
    }
}

package app.rssreader;

import app.rss.RssEnclosures;

import time.Timestamp;

import functions.ItemCursorMapper;

public final class RecordFactoryWide implements ItemCursorMapper {
    @Override
    public final FeedItem map(String id, String feedId, String title,
                              String description, String summary, String link,
                              String itemId, Timestamp pubDate, String author,
                              Timestamp addedAt, Timestamp modifiedAt,
                              RssEnclosures enclosures, String imageUrl,
                              Timestamp fetchedAt, Timestamp expiresAt,
                              String category, Timestamp collectedAt,
                              Integer streamType, RssReaderOutlines flags,
                              Integer score) {

        // Every argument is forwarded positionally, with no null checks or unboxing, so any change
        // to the FeedItem parameter order must be mirrored here.
        return new FeedItem(
                id, feedId, title, description, summary,
                link, itemId, pubDate, author, addedAt,
                modifiedAt, enclosures, imageUrl, fetchedAt,
                expiresAt, category, collectedAt, streamType, flags, score
        );
    }
}

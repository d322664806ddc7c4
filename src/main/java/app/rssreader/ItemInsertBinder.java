/*
 * Binds one item's nineteen values to a prepared insert statement at parameters 0 to 18,
 * converting each to a SQL long or string. Values are captured at construction and bound when
 * invoke runs, so a null required field fails at execution. Instants become epoch milliseconds,
 * Integers widen to longs and the Duration goes through the channel adapter's
 * lastRefreshDurationAdapter. Any null optional value binds SQL NULL.
 */
package app.rssreader;

public final class ItemInsertBinder implements kotlin.jvm.functions.Function1 {
    public final String id;
    public final String url;
    public final String title;
    public final String description;
    public final String link;
    public final String imageUrl;
    public final String author;
    public final kotlinx.datetime.Instant publishedDate;
    public final String guid;
    public final String category;
    public final String enclosure;
    /**
     * No caller can set this field; the constructor stores null, so parameter 11 always binds
     * NULL.
     */
    public final String thumbnail;
    public final Integer position;
    /**
     * Also fixed to null by the constructor, so parameter 13 always binds NULL.
     */
    public final kotlinx.datetime.Instant lastReadDate;
    public final String state;
    public final String tag;
    public final kotlin.time.Duration duration;
    public final Integer flags;
    public final String mimeType;
    /**
     * Supplies the column adapters used for conversion and must be non-null when invoke runs.
     */
    public final ChannelQueries database;

    public ItemInsertBinder(String id, String url, String title, String description, String link,
            String imageUrl, String author, kotlinx.datetime.Instant publishedDate, String guid,
            String category, String enclosure, Integer position, String state,
            String tag, kotlin.time.Duration duration, Integer flags, String mimeType, ChannelQueries database) {
        this.id = id;
        this.url = url;
        this.title = title;
        this.description = description;
        this.link = link;
        this.imageUrl = imageUrl;
        this.author = author;
        this.publishedDate = publishedDate;
        this.guid = guid;
        this.category = category;
        this.enclosure = enclosure;
        this.thumbnail = null;
        this.position = position;
        this.lastReadDate = null;
        this.state = state;
        this.tag = tag;
        this.duration = duration;
        this.flags = flags;
        this.mimeType = mimeType;
        this.database = database;
    }

    @Override
    public final Object invoke(Object o) {
        app.cash.sqldelight.db.SqlPreparedStatement params = (app.cash.sqldelight.db.SqlPreparedStatement) o;
        String id = this.id;
        String url = this.url;
        String title = this.title;
        String link = this.link;
        ChannelQueries queries = database;

        // id, url, title and link are the only required strings. description, imageUrl, author,
        // guid, category, enclosure, state, tag and mimeType may be null and bind as SQL NULL.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "$id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "$url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "$title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(link, "$link");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(queries, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "$this$execute");

        // Indexes must follow the statement's column order. Shifting one index moves every later
        // value into the wrong column.
        params.bindString(0, id);
        params.bindString(1, url);
        params.bindString(2, title);
        params.bindString(3, description);
        params.bindString(4, link);
        params.bindString(5, imageUrl);
        params.bindString(6, author);

        kotlinx.datetime.Instant publishedDate = this.publishedDate;
        Long publishedDateLong = null;
        Channel.ColumnAdapters adapters = queries.getChannelAdapter();
        if (publishedDate != null) {
            adapters.getClass();
            // An Instant 1.5 seconds after the epoch binds 1500.
            long epochMillis = publishedDate.toEpochMilliseconds();
            publishedDateLong = Long.valueOf(epochMillis);
        }
        params.bindLong(7, publishedDateLong);

        params.bindString(8, guid);
        params.bindString(9, category);
        params.bindString(10, enclosure);
        params.bindString(11, thumbnail);

        Integer position = this.position;
        Long positionLong = null;
        if (position != null) {
            int intValue = position.intValue();
            adapters.getClass();
            Integer it = Integer.valueOf(intValue);
            // Widening int to long keeps the value, so a position of 7 binds 7L, and a negative
            // position stays negative.
            long positionLongVal = it.intValue();
            positionLong = Long.valueOf(positionLongVal);
        }
        params.bindLong(12, positionLong);

        kotlinx.datetime.Instant lastReadDate = this.lastReadDate;
        Long lastReadDateLong = null;
        if (lastReadDate != null) {
            adapters.getClass();
            long epochMillis = lastReadDate.toEpochMilliseconds();
            lastReadDateLong = Long.valueOf(epochMillis);
        }
        params.bindLong(13, lastReadDateLong);

        params.bindString(14, state);
        params.bindString(15, tag);

        kotlin.time.Duration duration = this.duration;
        Long durationLong = null;
        if (duration != null) {
            // The encoded value is read as a Number and converted with longValue. A null duration
            // skips the adapter and binds NULL.
            durationLong = Long.valueOf(((Number) adapters.getLastRefreshDurationAdapter().encode(duration)).longValue());
        }
        params.bindLong(16, durationLong);

        Integer flags = this.flags;
        Long flagsLong = null;
        if (flags != null) {
            int intValue = flags.intValue();
            adapters.getClass();
            Integer it = Integer.valueOf(intValue);
            long flagsLongVal = it.intValue();
            flagsLong = Long.valueOf(flagsLongVal);
        }
        params.bindLong(17, flagsLong);

        // mimeType is the last parameter, at index 18.
        params.bindString(18, mimeType);

        return kotlin.Unit.INSTANCE;
    }
}

package app.rssreader;

/**
 * Writes one item's values into parameter slots 0 to 18. Each slot number is fixed per field, so
 * adding or moving a field means renumbering every later slot.
 */
public final class ItemInsertBinder implements vk.l_2 {
    public final String id;
    public final String url;
    public final String title;
    public final String description;
    public final String link;
    public final String imageUrl;
    public final String author;
    public final tl.f_2 publishedDate;
    public final String guid;
    public final String category;
    public final String enclosure;
    public final String thumbnail;
    public final Integer position;
    public final tl.f_2 lastReadDate;
    public final String state;
    public final String tag;
    public final fl.a_2 duration;
    public final Integer flags;
    public final String mimeType;
    public final ChannelQueries database;

    public ItemInsertBinder(String id, String url, String title, String description, String link,
            String imageUrl, String author, tl.f_2 publishedDate, String guid,
            String category, String enclosure, Integer position, String state,
            String tag, fl.a_2 duration, Integer flags, String mimeType, ChannelQueries database) {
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
        // Always null from this constructor, so slot 11 always receives null from this class.
        this.thumbnail = null;
        this.position = position;
        // Always null from this constructor, so the branch for slot 13 never runs for instances
        // built here.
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
        o5.e_2 params = (o5.e_2) o;
        String id = this.id;
        String url = this.url;
        String title = this.title;
        String link = this.link;
        ChannelQueries queries = database;

        wk.k_2.e(id, "$id");
        wk.k_2.e(url, "$url");
        wk.k_2.e(title, "$title");
        wk.k_2.e(link, "$link");
        wk.k_2.e(queries, "this$0");
        wk.k_2.e(params, "$this$execute");

        // Slots 0 to 18 follow the field order. A shifted index silently puts a value in the wrong
        // slot.
        params.b(0, id);
        params.b(1, url);
        params.b(2, title);
        params.b(3, description);
        params.b(4, link);
        params.b(5, imageUrl);
        params.b(6, author);

        tl.f_2 publishedDate = this.publishedDate;
        Long publishedDateLong = null;
        Channel.ColumnAdapters adapters = queries.channelAdapter;
        // A missing date stays null rather than becoming 0.
        if (publishedDate != null) {
            adapters.getClass();
            long epochMillis = publishedDate.e();
            publishedDateLong = Long.valueOf(epochMillis);
        }
        // Receives null when publishedDate is null.
        params.a(7, publishedDateLong);

        params.b(8, guid);
        params.b(9, category);
        params.b(10, enclosure);
        params.b(11, thumbnail);

        Integer position = this.position;
        Long positionLong = null;
        // The int is widened to long, so every int value fits without overflow. For example, 7
        // becomes 7L.
        if (position != null) {
            int intValue = position.intValue();
            adapters.getClass();
            Integer it = Integer.valueOf(intValue);
            long positionLongVal = it.intValue();
            positionLong = Long.valueOf(positionLongVal);
        }
        params.a(12, positionLong);

        tl.f_2 lastReadDate = this.lastReadDate;
        Long lastReadDateLong = null;
        if (lastReadDate != null) {
            adapters.getClass();
            long epochMillis = lastReadDate.e();
            lastReadDateLong = Long.valueOf(epochMillis);
        }
        params.a(13, lastReadDateLong);

        params.b(14, state);
        params.b(15, tag);

        // Only duration goes through an adapter; the other nullable numbers are widened directly.
        fl.a_2 duration = this.duration;
        Long durationLong = null;
        if (duration != null) {
            fl.a_2 days = new fl.a_2(duration.a);
            durationLong = Long.valueOf(((Number) adapters.lastRefreshDurationAdapter.b(days)).longValue());
        }
        params.a(16, durationLong);

        Integer flags = this.flags;
        Long flagsLong = null;
        if (flags != null) {
            int intValue = flags.intValue();
            adapters.getClass();
            Integer it = Integer.valueOf(intValue);
            long flagsLongVal = it.intValue();
            flagsLong = Long.valueOf(flagsLongVal);
        }
        params.a(17, flagsLong);

        params.b(18, mimeType);

        return jk.z_2.a;
    }
}

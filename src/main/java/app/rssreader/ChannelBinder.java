package app.rssreader;

/**
 * Binds five values in a fixed order: fetchedAt, lastReadAt, url, itemId, channelId.
 */
public final class ChannelBinder implements vk.l_2 {
    public final long fetchedAt;
    public final Long lastReadAt;
    public final String url;
    public final String itemId;
    public final String channelId;

    public ChannelBinder(long fetchedAt, Long lastReadAt, String url, String itemId, String channelId) {
        this.fetchedAt = fetchedAt;
        this.lastReadAt = lastReadAt;
        this.url = url;
        this.itemId = itemId;
        this.channelId = channelId;
    }

    @Override
    public final Object invoke(Object o) {
        o5.e_2 params = (o5.e_2) o;

        String url = this.url;
        String itemId = this.itemId;
        String channelId = this.channelId;

        wk.k_2.e(url, "$url");
        wk.k_2.e(itemId, "$itemId");
        wk.k_2.e(channelId, "$channelId");
        wk.k_2.e(params, "$this$execute");

        // fetchedAt is a primitive long, so slot 0 is never null. For example, 1000 binds as
        // 1000L.
        params.a(0, Long.valueOf(this.fetchedAt));
        // lastReadAt is a boxed Long and may bind as null.
        params.a(1, this.lastReadAt);
        params.b(2, url);
        params.b(3, itemId);
        params.b(4, channelId);

        return jk.z_2.a;
    }
}

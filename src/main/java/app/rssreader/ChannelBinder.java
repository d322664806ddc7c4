/*
 * Binds five values captured at construction to a SQL statement's parameters 0 to 4 when invoked
 * with that statement. fetchedAt goes in as a long and lastReadAt as a nullable long, then url,
 * itemId and channelId as strings. The three strings are null-checked only when invoke runs, so a
 * null given to the constructor fails at execution, not at construction.
 */
package app.rssreader;

public final class ChannelBinder implements kotlin.jvm.functions.Function1 {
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
        app.cash.sqldelight.db.SqlPreparedStatement params = (app.cash.sqldelight.db.SqlPreparedStatement) o;

        String url = this.url;
        String itemId = this.itemId;
        String channelId = this.channelId;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "$url");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemId, "$itemId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channelId, "$channelId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "$this$execute");

        params.bindLong(0, Long.valueOf(this.fetchedAt));
        // A null lastReadAt binds SQL NULL. fetchedAt is primitive, so parameter 0 always gets a
        // value.
        params.bindLong(1, this.lastReadAt);
        params.bindString(2, url);
        params.bindString(3, itemId);
        params.bindString(4, channelId);

        return kotlin.Unit.INSTANCE;
    }
}

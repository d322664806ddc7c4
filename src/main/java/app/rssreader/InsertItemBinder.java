/*
 * Binds one item-download row into a prepared statement, putting url, local path, local size, item
 * id and channel id at parameter indexes 0 to 4. The constructor captures these values plus the
 * queries object. invoke null-checks the required strings, converts the path to text and binds
 * everything in that fixed order.
 */
package app.rssreader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InsertItemBinder implements Function1 {
    public final String $channelId;
    public final ItemDownloadQueries this$0;
    public final String $itemId;
    public final okio.Path $localPath;
    public final Long $localSize;
    public final String $url;

    public InsertItemBinder(String url, okio.Path localPath, Long localSize, String itemId, String channelId, ItemDownloadQueries itemDownloadQueries) {
        this.$url = url;
        this.$localPath = localPath;
        this.$localSize = localSize;
        this.$itemId = itemId;
        this.$channelId = channelId;
        this.this$0 = itemDownloadQueries;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object binder) {
        String pathString;
        app.cash.sqldelight.db.SqlPreparedStatement execute = (app.cash.sqldelight.db.SqlPreparedStatement) binder;
        String url = this.$url;
        // url, itemId, channelId and the queries object must be non-null, while the path and the
        // size may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "$url");
        String itemId = this.$itemId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemId, "$itemId");
        String channelId = this.$channelId;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channelId, "$channelId");
        ItemDownloadQueries itemDownloadQueries = this.this$0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemDownloadQueries, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(execute, "$this$execute");
        execute.bindString(0, url);
        okio.Path filePath = this.$localPath;
        if (filePath != null) {
            // getClass() throws if the adapter is null, and the path itself is stored as its
            // toString() text.
            itemDownloadQueries.getItemDownloadAdapter().getClass();
            pathString = filePath.toString();
        } else {
            pathString = null;
        }
        execute.bindString(1, pathString);
        // A null size binds null rather than a number.
        execute.bindLong(2, this.$localSize);
        execute.bindString(3, itemId);
        execute.bindString(4, channelId);
        return Unit.INSTANCE;
    }
}

package app.rssreader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class InsertItemBinder implements Function1 {
    public final String $channelId;
    public final ItemDownloadQueries this$0;
    public final String $itemId;
    public final vm.c0_2 $localPath;
    public final Long $localSize;
    public final String $url;

    public InsertItemBinder(String url, vm.c0_2 localPath, Long localSize, String itemId, String channelId, ItemDownloadQueries itemDownloadQueries) {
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
        o5.e_2 execute = (o5.e_2) binder;
        String url = this.$url;
        wk.k_2.e(url, "$url");
        String itemId = this.$itemId;
        wk.k_2.e(itemId, "$itemId");
        String channelId = this.$channelId;
        wk.k_2.e(channelId, "$channelId");
        ItemDownloadQueries itemDownloadQueries = this.this$0;
        wk.k_2.e(itemDownloadQueries, "this$0");
        wk.k_2.e(execute, "$this$execute");
        execute.b(0, url);
        vm.c0_2 filePath = this.$localPath;
        if (filePath != null) {
            itemDownloadQueries.driver.getClass();
            pathString = filePath.a.u();
        } else {
            pathString = null;
        }
        execute.b(1, pathString);
        execute.a(2, this.$localSize);
        execute.b(3, itemId);
        execute.b(4, channelId);
        return Unit.INSTANCE;
    }
}

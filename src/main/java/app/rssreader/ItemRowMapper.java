/*
 * A typed eleven-argument function that builds an ItemDownload from a download row. Its parameter
 * order and types match what CursorMappers kind 2 passes to its mapper.
 */
package app.rssreader;

public final class ItemRowMapper implements kotlin.jvm.functions.Function11<String, String, String, okio.Path, Long, String, Long, Long, Long, kotlinx.datetime.Instant, kotlinx.datetime.Instant, ItemDownload> {
    @Override
    public final ItemDownload invoke(String channelUrl, String itemUrl, String rssUrl, okio.Path localPath,
                                Long downloadProgress, String status,
                                Long currentPosition, Long totalBytes,
                                Long overallBytes, kotlinx.datetime.Instant startedAt, kotlinx.datetime.Instant finishedAt) {
        String channelUrl1 = channelUrl;
        String itemUrl1 = itemUrl;
        String rssUrl1 = rssUrl;
        okio.Path localPath1 = localPath;
        // downloadProgress and currentPosition are unboxed to long, so a null in either throws
        // NullPointerException. CursorMappers kind 2 checks both columns first, and the remaining
        // values stay nullable.
        long downloadProgress1 = downloadProgress;
        String status1 = status;
        long currentPosition1 = currentPosition;
        Long totalBytes1 = totalBytes;
        Long overallBytes1 = overallBytes;
        kotlinx.datetime.Instant startedAt1 = startedAt;
        kotlinx.datetime.Instant finishedAt1 = finishedAt;
        return new ItemDownload(channelUrl1, itemUrl1, rssUrl1, localPath1, downloadProgress1, status1, currentPosition1, totalBytes1, overallBytes1, startedAt1, finishedAt1);
    }
}

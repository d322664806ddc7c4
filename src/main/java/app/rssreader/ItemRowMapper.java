package app.rssreader;

/**
 * Copies a download row into ItemDownload.
 */
public final class ItemRowMapper implements vk.c_2 {
    @Override
    public final ItemDownload e(String channelUrl, String itemUrl, String rssUrl, vm.c0_2 localPath,
                                Long downloadProgress, String status,
                                Long currentPosition, Long totalBytes,
                                Long overallBytes, tl.f_2 startedAt, tl.f_2 finishedAt) {
        String channelUrl1 = channelUrl;
        String itemUrl1 = itemUrl;
        String rssUrl1 = rssUrl;
        vm.c0_2 localPath1 = localPath;
        // downloadProgress and currentPosition are unboxed, so null throws NullPointerException.
        // The byte totals and timestamps stay nullable.
        long downloadProgress1 = downloadProgress;
        String status1 = status;
        long currentPosition1 = currentPosition;
        Long totalBytes1 = totalBytes;
        Long overallBytes1 = overallBytes;
        tl.f_2 startedAt1 = startedAt;
        tl.f_2 finishedAt1 = finishedAt;
        return new ItemDownload(channelUrl1, itemUrl1, rssUrl1, localPath1, downloadProgress1, status1, currentPosition1, totalBytes1, overallBytes1, startedAt1, finishedAt1);
    }
}

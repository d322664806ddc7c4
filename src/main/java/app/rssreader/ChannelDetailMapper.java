package app.rssreader;

import com.vanniktech.ui.Color;

/**
 * Only channelId, title, url and link are checked. Directory fields and counts may be null, since
 * a channel need not belong to a directory.
 */
public final class ChannelDetailMapper implements vk.k_2 {
    @Override
    public final Object u(String directoryId, String directoryName, Object directoryColor,
            Object customOrder, Object collapsed, String channelId, String channelTitle,
            String channelUrl, String channelImage, String channelLink, Comparable description,
            Object copyright, Object customOrder2, Object unreadCount, Object readCount,
            Object favoritesCount, Comparable downloadCount, Long downloadedItemsCount,
            Long totalDownloadsCount) {
        wk.k_2.e(channelId, "channelId");
        wk.k_2.e(channelTitle, "channelTitle");
        wk.k_2.e(channelUrl, "channelUrl");
        wk.k_2.e(channelLink, "channelLink");
        // The counts are cast to boxed Long, so null counts pass through unchanged.
        return new ChannelDirectoryStatistics(directoryId, directoryName, (Color) directoryColor,
                (Integer) customOrder, (Boolean) collapsed, channelId, channelTitle, channelUrl,
                channelImage, channelLink, (String) description, (String) copyright,
                (Integer) customOrder2, (Long) unreadCount, (Long) readCount, (Long) favoritesCount,
                (Long) downloadCount, downloadedItemsCount, totalDownloadsCount);
    }
}

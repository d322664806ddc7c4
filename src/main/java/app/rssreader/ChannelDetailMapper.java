package app.rssreader;

import com.vanniktech.ui.Color;

/**
 * Only channelId, title, url and link are checked. Directory fields may be null, since
 * a channel need not belong to a directory.
 */
public final class ChannelDetailMapper implements kotlin.jvm.functions.Function19 {
    @Override
    public final Object invoke(Object directoryId, Object directoryName, Object directoryColor,
            Object customOrder, Object collapsed, Object channelId, Object channelTitle,
            Object channelUrl, Object channelImage, Object channelLink, Object description,
            Object copyright, Object customOrder2, Object unreadCount, Object readCount,
            Object favoritesCount, Object downloadCount, Object downloadedItemsCount,
            Object totalDownloadsCount) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channelId, "channelId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channelTitle, "channelTitle");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channelUrl, "channelUrl");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(channelLink, "channelLink");
        // The counts are cast to boxed Long and unboxed, so every count must be present.
        return new ChannelDirectoryStatistics((String) directoryId, (String) directoryName, (Color) directoryColor,
                (Integer) customOrder, (Boolean) collapsed, (String) channelId, (String) channelTitle, (String) channelUrl,
                (String) channelImage, (String) channelLink, (String) description, (String) copyright,
                (Integer) customOrder2, (Long) unreadCount, (Long) readCount, (Long) favoritesCount,
                (Long) downloadCount, (Long) downloadedItemsCount, (Long) totalDownloadsCount);
    }
}

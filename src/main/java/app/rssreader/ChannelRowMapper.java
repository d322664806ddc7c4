/*
 * Turns one row's six untyped values into a ChannelByUrl by casting each to its column type, in
 * declaration order.
 */
package app.rssreader;

public final class ChannelRowMapper implements vk.t_2 {
    @Override
    public final Object j(Object id, Object url, Object lastBackgroundRefresh,
                          Object directoryId, Object deleteReadItemsAfterDays,
                          Object deleteUnreadItemsAfterDays) {
        String channelId = (String) id;
        String channelUrl = (String) url;
        tl.f_2 lastRefresh = (tl.f_2) lastBackgroundRefresh;
        String directory = (String) directoryId;
        fl.a_2 readDays = (fl.a_2) deleteReadItemsAfterDays;
        fl.a_2 unreadDays = (fl.a_2) deleteUnreadItemsAfterDays;
        // Nothing is null-checked here, so null values pass the casts and reach the constructor
        // unchanged. A value of the wrong type throws ClassCastException.
        return new ChannelByUrl(channelId, channelUrl, lastRefresh, directory, readDays, unreadDays);
    }
}
